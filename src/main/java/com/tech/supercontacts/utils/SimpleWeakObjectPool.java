/*
 * A fixed-size stack of weak references. put pushes an object into the next slot and get pops the
 * top one, so objects come back last-in first-out. An object may have been garbage-collected while
 * it sat in the pool.
 */
package com.tech.supercontacts.utils;

import java.lang.ref.WeakReference;
import java.lang.reflect.Array;

/**
 *  Desc:   弱对象引用池
 */

public class SimpleWeakObjectPool<T> {
    private int size;
    private WeakReference<T>[] objsPool;
    /**
     * Index of the topmost filled slot; -1 means the pool is empty.
     */
    private int curPointer = -1;

    public SimpleWeakObjectPool(int size) {
        super();
        this.size = size;
        // 创建一个size大小的数据对象池
        objsPool = (WeakReference<T>[]) Array.newInstance(WeakReference.class, size);
    }

    public SimpleWeakObjectPool() {
        this(5);
    }

    /**
     * 返回池中数据对象大小
     *
     * @return
     */
    public int size() {
        // Returns the capacity, not the number of objects pooled.
        return objsPool == null ? 0 : objsPool.length;
    }

    /**
     * 从对象池中获取一个数据对象
     *
     * @return
     */
    public synchronized T get() {
        if (curPointer == -1 || curPointer > objsPool.length) // 判断池中为空，返回null
            return null;

        // The object may already have been collected, so get can return null even when the pool
        // was not empty; the slot is cleared in either case.
        T object = objsPool[curPointer].get();
        objsPool[curPointer] = null; // 获取后，原位置用null填充
        curPointer--;
        return object;
    }

    /**
     * 加入数据对象到对象池中
     *
     * @param val
     * @return
     */
    public synchronized boolean put(T val) {
        // Slots fill from 0 to size-1 in order; with the default capacity of 5, a sixth put with
        // no get in between returns false and the object is not pooled.
        if (curPointer == -1 || curPointer < objsPool.length - 1) {
            curPointer++;
            objsPool[curPointer] = new WeakReference<T>(val);
            return true;
        }

        return false;
    }

    /**
     * 清空对象池,将所有的弱引用都回收，然后每个槽都用null填充
     */
    public void clearPool() {
        for (int i = 0; i < objsPool.length; i++) {
            if (objsPool[i] != null) {
                objsPool[i].clear(); // 缓存的弱引用回收
            }
            objsPool[i] = null; // 原位置用Null填充
        }

        curPointer = -1;
    }

}
