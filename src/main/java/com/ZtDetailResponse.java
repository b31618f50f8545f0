package com;

/**
 * One topic with its recipes.
 */
public class ZtDetailResponse extends BaseResponse<ZtDetailData> {
}
