/*
 * Names a BaseResponse whose payload is a List of Entity.
 */
package com;

import java.util.List;

public class ResourceList extends BaseResponse<List<Entity>> {
}
