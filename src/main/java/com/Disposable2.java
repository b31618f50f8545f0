/*
 * Declares a single close() hook for objects that free their own resources.
 */
package com;

/**
 * 需要释放资源后应该调用close()方法去关闭自己的资源
 *
 */

public interface Disposable2 {
    void close();
}
