package com.tech.supercontacts.base;

/**
 * 由此可见基类的View层是一个空的
 * 他起到了标识作用，你继承他的类
 * 说明你的类就是一个v层。
 */
public interface BaseView {


}
