/*
 * Base message type for the exclusive worker threads: it carries only the flag that
 * ExclusiveThread.run reads to decide whether handling it must first pause every other worker.
 */
package com.tech.supercontacts.utils.Glog.thread;

/**
 * 定义ExclusiveThread中处理的消息,可设置为同步(互斥)方式执行
 * 
 * @see ExclusiveThread
 */
public class ExclusiveMsg {

  /** 是否同步方式执行,即当前线程处理该消息时,其他线程都暂停 */
  protected boolean isExclusive = false;

  public boolean isExclusive() {
    return isExclusive;
  }

  public void setExclusive(boolean isExclusive) {
    this.isExclusive = isExclusive;
  }

  public String toString() {
    final StringBuffer buffer = new StringBuffer();
    buffer.append("ExclusiveMsg").append("{");
    buffer.append("isExclusive=").append(isExclusive);
    buffer.append("}");
    return buffer.toString();
  }
}
