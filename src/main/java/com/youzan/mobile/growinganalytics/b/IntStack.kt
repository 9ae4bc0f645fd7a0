package com.youzan.mobile.growinganalytics.b

/**
 * 遍历view层级的一个栈
 */
internal class IntStack(val stack: IntArray = IntArray(256), var stackSize: Int = 0) {

    /**
     * 判断是否满了
     *
     * @return 是否满
     */
    fun full(): Boolean = stack.size == stackSize

    /**
     * 放进一个位置
     *
     * @return 返回位置
     */
    fun alloc(): Int {
        // Check full() first: allocating past the array size (256 by default) throws
        // ArrayIndexOutOfBoundsException. A new slot always starts at 0.
        val pos = stackSize++
        stack[pos] = 0
        return pos
    }

    /**
     * 读取一个位置的数值
     *
     * @param location 拿出来什么位置
     * @return 读取数值
     */
    fun read(location: Int): Int {
        return stack[location]
    }

    /**
     * 增加一个位置的数值
     *
     * @param location 增加一个位置的数值
     */
    fun increment(location: Int) {
        stack[location]++
    }

    /**
     * 释放一个位置的资源
     */
    fun free() {
        // Freeing with no slot in use throws, leaving stackSize at -1.
        stackSize--
        if (stackSize < 0) {
            throw ArrayIndexOutOfBoundsException(stackSize)
        }
    }
}
