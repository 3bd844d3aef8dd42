package a0

/**
 * Stands in for Compose runtime's MutableVector as R8 named it: a holds the elements, c the size.
 * b adds, d adds all at an index, k removes at an index, j removes an element.
 */
class e_2<T>(@JvmField var a: Array<T?>) {
    @JvmField
    var c: Int = 0

    private fun ensureCapacity(capacity: Int) {
        if (a.size < capacity) {
            a = a.copyOf(maxOf(capacity, a.size * 2))
        }
    }

    fun b(element: T?): Boolean {
        ensureCapacity(c + 1)
        a[c] = element
        c++
        return true
    }

    fun d(index: Int, elements: e_2<T>): Boolean {
        if (elements.c == 0) return false
        ensureCapacity(c + elements.c)
        System.arraycopy(a, index, a, index + elements.c, c - index)
        System.arraycopy(elements.a, 0, a, index, elements.c)
        c += elements.c
        return true
    }

    fun k(index: Int): T? {
        val removed = a[index]
        if (index != c - 1) {
            System.arraycopy(a, index + 1, a, index, c - index - 1)
        }
        c--
        a[c] = null
        return removed
    }

    fun j(element: T?): Boolean {
        for (index in 0 until c) {
            if (a[index] == element) {
                k(index)
                return true
            }
        }
        return false
    }
}
