package com;

/**
 * One recipe with its HTML body.
 */
public class DetailResponse extends BaseResponse<CookBook> {
}
