/*
 * One iterator class walks one of six sources, chosen by the kind field a: a y_2 (kind 0), a
 * ViewGroup's children (kind 1), or a byte, int, long or short array (kinds 2 to 5). Array
 * elements come back wrapped in s_2, u_2, w_2 and z_2. The source is held in c and the cursor in
 * b, and each method switches on a to cast c correctly. Only the ViewGroup kind supports remove();
 * every other kind throws UnsupportedOperationException.
 */
package Ac;

import Cc.y_2;

import Pb.s_2;
import Pb.u_2;
import Pb.w_2;
import Pb.z_2;

import android.view.View;
import android.view.ViewGroup;

import java.util.Iterator;
import java.util.NoSuchElementException;

import kotlin.jvm.internal.markers.KMappedMarker;

public final class i_2 implements Iterator, KMappedMarker {

    /**
     * Cursor: for kind 0 it counts the elements still to return, down to zero; for every other
     * kind it is the next index, counting up from 0.
     */
    public int b;
    /**
     * The source being walked. Its runtime type must match kind a, or the casts throw
     * ClassCastException.
     */
    public final Object c;
    /**
     * 0 means y_2, 1 ViewGroup, 2 byte[], 3 int[], 4 long[]; any other value is treated as
     * short[].
     */
    public final int a;

    /**
     * Starts b at the y_2's count c, so iteration counts down from there to zero.
     */
    public i_2(y_2 array) {
        this.a = 0;
        this.c = array;
        this.b = array.c;
    }

    /**
     * b keeps its default of 0, so the array and ViewGroup kinds start at the first index. Passing
     * kind 0 here leaves hasNext false straight away.
     */
    public i_2(Object source, int kind) {
        this.a = kind;
        this.c = source;
    }

    @Override
    public final boolean hasNext() {
        return switch (this.a) {
            case 0 -> this.b > 0;
            case 1 -> this.b < ((ViewGroup) this.c).getChildCount();
            case 2 -> this.b < ((byte[]) this.c).length;
            case 3 -> this.b < ((int[]) this.c).length;
            case 4 -> this.b < ((long[]) this.c).length;
            default -> this.b < ((short[]) this.c).length;
        };
    }

    @Override
    public final Object next() {
        switch (this.a) {
            case 0: {
                y_2 descriptor = (y_2) this.c;
                // The post-decrement yields the count before this call. With c = 3, successive
                // calls read e[0], e[1] and e[2].
                int remaining = this.b--;
                return descriptor.e[descriptor.c - remaining];
            }
            case 1:
                View view = ((ViewGroup) this.c).getChildAt(this.b++);
                // ViewGroup.getChildAt returns null for an out-of-range index, and that null
                // becomes IndexOutOfBoundsException here. b has already advanced by then.
                if (view == null) {
                    throw new IndexOutOfBoundsException();
                } else {
                    return view;
                }
            case 2:
                // An exhausted array throws NoSuchElementException carrying the current index.
                // Otherwise b is bumped before the read, which is why the element is read at b -
                // 1.
                if (this.b >= ((byte[]) this.c).length) {
                    throw new NoSuchElementException(String.valueOf(this.b));
                } else {
                    this.b += 1;
                    return new s_2(((byte[]) this.c)[this.b - 1]);
                }
            case 3:
                if (this.b >= ((int[]) this.c).length) {
                    throw new NoSuchElementException(String.valueOf(this.b));
                } else {
                    this.b += 1;
                    return new u_2(((int[]) this.c)[this.b - 1]);
                }
            case 4:
                if (this.b >= ((long[]) this.c).length) {
                    throw new NoSuchElementException(String.valueOf(this.b));
                } else {
                    this.b += 1;
                    return new w_2(((long[]) this.c)[this.b - 1]);
                }
            default:
                if (this.b >= ((short[]) this.c).length) {
                    throw new NoSuchElementException(String.valueOf(this.b));
                } else {
                    this.b += 1;
                    return new z_2(((short[]) this.c)[this.b - 1]);
                }
        }
    }

    @Override
    public final void remove() {
        switch (this.a) {
            case 0:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");

            case 1:
                // b steps back first, so the child removed is the one the last next() returned.
                // The next call then reads the child that shifted into that slot.
                this.b -= 1;
                ((ViewGroup) this.c).removeViewAt(this.b);
                return;

            case 2:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");

            case 3:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");

            case 4:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");

            default:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }
    }
}
