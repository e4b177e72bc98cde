/*
 * Owns a fixed set of workers built by the subclass factory, together with the pause state they
 * coordinate through. A worker taking an exclusive message sets the pause flag under the request
 * lock. Each other worker then marks itself paused under the response lock and waits. The taker
 * re-checks isOtherEnterPauseLocked until all live others are paused, and resumeOtherThread clears
 * every mark and wakes them.
 */
package com.tech.supercontacts.utils.Glog.thread;

import com.tech.supercontacts.utils.Glog.GLog;

import java.util.Arrays;

/**
 * Exclusive是"互斥的意思"<br>
 * 带互斥处理的线程池:线程池中有互斥方式处理的消息,线程池创建后便一直执行线程中的消息处理,除非cancel.
 * 
 * @see ExclusiveThread
 * @see ExclusiveMsg
 */
public abstract class ExclusiveThreadArray {

  static final String TAG = "ExclusiveThreadArray";

  // 暂停锁,读取相关线程的是否暂停时需要锁住
  Object mReqPauseLock = new Object();

  // 响应暂停锁,读取相关线程的是否暂停时需要锁住
  Object mRespPauseLock = new Object();

  /**
   * Written only under the request lock; workers also read it under the list lock so they stop
   * taking messages once a pause is raised.
   */
  boolean mPause = false;
  volatile boolean mCancel = false;
  ExclusiveThread mCurrRunningThread;// 暂停其余线程的线程
  private ExclusiveThread[] mExclusiveThreads;

  /**
   * Called from this constructor before the subclass constructor body has run, so it must not rely
   * on subclass fields assigned there.
   */
  protected abstract ExclusiveThread createExclusiveThread(ExclusiveThreadArray exclusiveThreadArray);

  /**
   * 构造函数
   *
   * @param threadNum 线程数
   */
  public ExclusiveThreadArray(int threadNum ) {
    // Zero or negative counts are rejected, so there is always at least one worker.
    if (threadNum <= 0) {
      throw new IllegalArgumentException("threadNum must be greater than 0");
    }


    mExclusiveThreads = new ExclusiveThread[threadNum];
    for (int i = 0; i < mExclusiveThreads.length; i++) {
      mExclusiveThreads[i] = createExclusiveThread(this);
      mExclusiveThreads[i].setName("ExclusiveThrad" + (i + 1));
      // Each worker starts during construction, so it may call back into this object before the
      // constructor returns.
      mExclusiveThreads[i].start();
    }

  }

  /**
   * Only the worker loop head reads this flag. Every worker is interrupted so that one blocked in
   * wait() wakes and can read it.
   */
  public void cancel() {
    mCancel = true;
    for (int i = 0; i < mExclusiveThreads.length; i++) {
      mExclusiveThreads[i].interrupt();
    }
  }

  public boolean isCancel() {
    return mCancel;
  }

  /**
   * 除当前线程外的其他线程是否都已进入暂停状态
   */
  boolean isOtherEnterPauseLocked(ExclusiveThread exclusiveThread) {

    if (GLog.isColorLevel()) {
      GLog.log(TAG, GLog.COLOR_LOG_LEVEL, "isOtherEnterPauseLocked() is called");
    }
    boolean otherPause = true;
    try {
      // Skips the caller and any worker that has died, and stops at the first live worker whose
      // pause flag is still false.
      for (int i = 0; i < mExclusiveThreads.length; i++) {
        if (mExclusiveThreads[i] == exclusiveThread) {// 忽略当前线程
          continue;
        }

        // Dead workers are skipped because a terminated worker never calls enterPauseLocked, so
        // waiting for its mark would never end.
        if (mExclusiveThreads[i].isAlive() && !mExclusiveThreads[i].isPause()) {// 有其他线程尚未暂停
          otherPause = false;
          break;
        }
      }
    } catch (Throwable e) {
      if (GLog.isColorLevel()) {
        GLog.log(TAG, GLog.COLOR_LOG_LEVEL, "otherPause =true,mCurrRunningThread=" + mCurrRunningThread + ",mExclusiveThreadArray=" + Arrays.toString(
                mExclusiveThreads));
      }
      // Rethrown after logging the current state, so the waiting caller in run sees the failure.
      throw e;
    }

    if (!otherPause) {
      if (GLog.isColorLevel()) {
        GLog.log(TAG, GLog.COLOR_LOG_LEVEL, "otherPause =false,mCurrRunningThread=" + mCurrRunningThread + ",mExclusiveThreadArray=" + Arrays.toString(
                mExclusiveThreads));
      }
      return false;
    }

    if (GLog.isColorLevel()) {
      GLog.log(TAG, GLog.COLOR_LOG_LEVEL, "otherPause =true,mCurrRunningThread=" + mCurrRunningThread + ",mExclusiveThreadArray=" + Arrays.toString(
              mExclusiveThreads));
    }
    return true;
  }

  /**
   * 标记线程进入暂停状态,并通知等待响应的线程
   */
  void enterPauseLocked(ExclusiveThread exclusiveThread) {

    if (GLog.isColorLevel()) {
      GLog.log(TAG, GLog.COLOR_LOG_LEVEL, "enterPauseLocked() is called,exclusiveThread=" + exclusiveThread);
    }

    exclusiveThread.setPause(true);// 处于挂起状态
    // The caller holds the response lock, as notifyAll requires; this wakes the exclusive taker
    // waiting in run so it checks again whether all others have paused.
    getRespPauseLock().notifyAll();
  }


  Object getRespPauseLock() {
    return mRespPauseLock;
  }

  void resumeOtherThread(ExclusiveThread currThread) {
    synchronized (getReqPauseLock()) {
      if (GLog.isColorLevel()) {
        GLog.log(TAG, GLog.COLOR_LOG_LEVEL, "resumeOtherThread() is called,currThread=" + currThread);
      }
      // Clearing the flag and every worker's mark under the request lock lets the workers waiting
      // on that lock leave their pause loop when notified.
      mPause = false;
      for (int i = 0; i < mExclusiveThreads.length; i++) {
        mExclusiveThreads[i].setPause(false);// 恢复暂停
      }
      getReqPauseLock().notifyAll();// 唤醒其他线程
    }
  }

  Object getReqPauseLock() {
    return mReqPauseLock;
  }


  boolean isPauseLocked() {
    return mPause;
  }

  /**
   * 集成类负责合理的调用，不进行参数判断
   * <p/>
   * 在执行互斥方式的消息前暂停其他线程
   */
  void pauseOtherThread(ExclusiveThread runningThread, ExclusiveMsg exclusiveMsg) {
    // Only raises the flag and records the caller; it does not wait. The caller waits for the
    // others in run.
    synchronized (getReqPauseLock()) {

      if (GLog.isColorLevel()) {
        GLog.log(TAG, GLog.COLOR_LOG_LEVEL, "pauseOtherThread() is called,runningThread=" + runningThread + ",exclusiveMsg=" + exclusiveMsg);
      }

      mPause = true;
      mCurrRunningThread = runningThread;
    }
  }


}
