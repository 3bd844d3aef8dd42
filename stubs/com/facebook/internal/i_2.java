// Stands in for a class of a library merged under this R8 name; only its constructor is called.
package com.facebook.internal;

public final class i_2 {
}
