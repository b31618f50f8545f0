package com;

/**
 * Maps a class to the ObjectHandler used for its objects.
 */
public interface ClassResolver {

    /**
     * 通过Class找到指定的ObjectHandler<br>
     * Find ObjectHandler by Class
     *
     * @param clazz 对象Class
     * @return clazz对应的ObjectHandler
     */
    ObjectHandler findHandler(Class<?> clazz);
}
