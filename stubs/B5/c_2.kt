package B5

/** Stands in for a Compose holder (R8 name B5.c_2) whose c is the root node of a D0.j_2 tree. */
class c_2(@JvmField var c: Any?)
