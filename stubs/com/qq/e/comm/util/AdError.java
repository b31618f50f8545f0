// Stand-in for the GDT ad SDK's com.qq.e.comm.util.AdError (the stand-in ads always fill, so none is made).
package com.qq.e.comm.util;

/**
 * A failed ad request.
 */
public class AdError {
}
