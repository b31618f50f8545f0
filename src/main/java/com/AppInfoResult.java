package com;

/**
 * The app info answer.
 */
public class AppInfoResult extends BaseResponse<Object> {
}
