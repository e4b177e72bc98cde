/*
 * Worker loop that takes messages from a list shared with the other workers and hands each to
 * processMsg. While the array's pause flag is set, a worker marks itself paused under the response
 * lock and waits on the request lock. A worker that takes an exclusive message raises the pause,
 * wakes list waiters, waits until every other live worker is marked paused, runs the message, then
 * resumes everyone. Anything that adds to the list must notify the list's monitor, because idle
 * workers wait on it. The loop ends on cancel or interrupt.
 */
package com.tech.supercontacts.utils.Glog.thread;

import java.util.List;

/**
 * 带互斥处理的线程:线程中有互斥方式处理的消息,线程创建后便一直执行,除非调用了{@link ExclusiveThreadArray#cancel()}.
 * 线程循环从消息列表中取出{@link ExclusiveMsg}对象,若为互斥方式处理,
 * 则其他线程暂停,直到处理完成. 自定义的消息类必须继承{@link ExclusiveMsg},子类实现自定义的业务消息处理方法,
 * 见{@link #processMsg(ExclusiveMsg)}.
 * 
 * @see ExclusiveThreadArray
 * @see ExclusiveMsg
 */
public class ExclusiveThread<M extends ExclusiveMsg> extends Thread {

  private ExclusiveThreadArray mExclusiveThreadArray;

  private List<M> mExclusiveMsgList;

  /**
   * Set by enterPauseLocked when this worker parks and cleared by resumeOtherThread;
   * isOtherEnterPauseLocked reads it to decide whether an exclusive message may start.
   */
  private boolean mPause = false;// 是否暂停

  public ExclusiveThread(ExclusiveThreadArray exclusiveThreadArray, List<M> exclusiveMsgList) {
    this.mExclusiveThreadArray = exclusiveThreadArray;
    this.mExclusiveMsgList = exclusiveMsgList;
  }

  @Override
  public final void run() {
    try {

      //如果未取消，则一直运行
      outer:
      while (!mExclusiveThreadArray.isCancel()) {


        // 检查是否需要暂停
        synchronized (mExclusiveThreadArray.getReqPauseLock()) {
          while (mExclusiveThreadArray.isPauseLocked()) {
            synchronized (mExclusiveThreadArray.getRespPauseLock()) {
              // 响应暂停
              mExclusiveThreadArray.enterPauseLocked(this);
            }
            // 等待唤醒
            mExclusiveThreadArray.getReqPauseLock().wait();
          }
        }

        //从队列中取未处理的消息
        ExclusiveMsg exclusiveMsg = null;
        synchronized (mExclusiveMsgList) {
          // Checked again under the list lock because a pause may have been raised after the wait
          // above; continue returns to that wait.
          if (mExclusiveThreadArray.isPauseLocked()) {
            continue;
          }
          while (mExclusiveMsgList.size() == 0) {// 等待取数据

            if (mExclusiveThreadArray.isPauseLocked()) {
              continue outer;
            }
            // Woken by a producer or by a worker that just took an exclusive message, so a waiting
            // worker comes back here and sees the pause.
            mExclusiveMsgList.wait();
          }

          if (mExclusiveThreadArray.isPauseLocked()) {// 等待后用循环重新考虑暂停状态
            continue;
          }

          if (mExclusiveMsgList.size() > 0) {
            exclusiveMsg = mExclusiveMsgList.remove(0);
            if (exclusiveMsg.isExclusive()) {// 若是同步处理类型

              // The pause is raised while this worker still holds the list lock, so no other
              // worker can take a message between this removal and the flag being set.
              mExclusiveThreadArray.pauseOtherThread(this, exclusiveMsg);
            }
          }
        }// synchronized end

        if (exclusiveMsg == null) {
          continue; // while
        }


        if (exclusiveMsg.isExclusive()) {// 若是同步处理类型
          // 唤醒等待消息的其他线程,使其进入暂停状态
          synchronized (mExclusiveMsgList) {
            mExclusiveMsgList.notifyAll();
          }

          // 若是同步处理类型时,要保证其他线程都进入暂停状态后才处理任务
          synchronized (mExclusiveThreadArray.getRespPauseLock()) {
            // Loops because the response lock is notified once per worker that parks; with three
            // workers, the taker proceeds only after the other two have called enterPauseLocked.
            while (!mExclusiveThreadArray.isOtherEnterPauseLocked(this)) {
              mExclusiveThreadArray.getRespPauseLock().wait();
            }
          }
          try {
            processMsg((M) exclusiveMsg);// 处理自定义业务消息
          } finally {
            // In finally so an exception from processMsg still clears the pause; otherwise the
            // other workers would stay parked.
            mExclusiveThreadArray.resumeOtherThread(this);// 恢复其余线程
          }
        } else {// 不需同步
          // 处理自定义业务消息
          processMsg((M) exclusiveMsg);
        }
      }
    } catch (InterruptedException e) {
    }
  }

  void setPause(boolean pause) {
    mPause = pause;
  }

  boolean isPause() {
    return mPause;
  }

  public String toString() {
    final StringBuffer buffer = new StringBuffer();
    buffer.append(this.getName()).append("{");
    buffer.append("mPause=").append(mPause);
    buffer.append("}");
    return buffer.toString();
  }


  /**
   * Runs on this worker thread; for an exclusive message it runs only while all other live workers
   * are parked. The default does nothing.
   */
  protected void processMsg(M msg) {
  }
}
