/*
 * Holds the view it answers to, set once in the constructor and readable by subclasses.
 */
package com.telvivo.base.lib.base;

/**
 * 界面的请求和应答处理，应答交回view
 */
public abstract class BaseAppointer<V> {

    protected V view;

    public BaseAppointer(V view) {
        this.view = view;
    }
}
