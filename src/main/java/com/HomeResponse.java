package com;

/**
 * The home sections.
 */
public class HomeResponse extends BaseResponse<HomeData> {
}
