/*
 * Packs many unrelated one-argument callbacks into one class: `kind` picks the branch, and that
 * branch casts `target`, `arg` and `p1` to the types it expects. A `kind` paired with values of
 * the wrong types fails with ClassCastException at the first cast. The branches cover state
 * writes, lock-guarded removals from shared collections, swapping a draw context around a nested
 * draw, formatting an edit command as text and handling an activity result. Branch 2 builds a
 * second instance with kind 1, so one instance can create another. Branches ending in Unit return
 * Unit, and the rest return their last expression.
 */
package app.compose

import W.N1_2
import androidx.activity.result.ActivityResult
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Lambda

/**
 * One-argument lambda whose body is selected by [kind]; [target] and [arg] are the captured values.
 */
class DispatchLambda(
    val kind: Int,
    val target: Any?,
    val arg: Any?,
) : Lambda<Any?>(1), (Any?) -> Any? {
    /**
     * Any `kind` outside 0 to 22, negative values included, falls to the else branch at the end.
     */
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                val bitmapPainter = p1 as E.C0_2
                // Combines the captured `arg` with the incoming `p1` and stores the result in the
                // state object held in `target`'s `a` field.
                val crossFade = E.G_2(arg as E.C0_2, bitmapPainter)
                val mutableState = (target as X.y_2).`a` as androidx.compose.runtime.O0_2
                mutableState.setValue(crossFade)
                Unit
            }

            1 -> {
                r0.I_2.l(p1 as t0.d_2, target as r0.I_2, (arg as N1_2).a())
                Unit
            }

            2 -> {
                val drawBackgroundModifier = p1 as o0.d_2
                val outline = (target as r0.N_2).f(drawBackgroundModifier.a.d(), drawBackgroundModifier.a.getLayoutDirection(), drawBackgroundModifier)
                // The outline is computed now, from the current size and layout direction, and is
                // captured in a kind-1 instance together with the unchanged `arg`; it is drawn
                // only when that nested lambda later runs with its own draw scope.
                val dispatchLambda = DispatchLambda(1, outline, arg as N1_2)
                drawBackgroundModifier.b(o0.c_2(0, dispatchLambda))
            }

            3 -> {
                val it = p1 as Z0.h_2
                val builder = StringBuilder()
                // Marks the entry that equals the captured command
                if ((target as Z0.h_2?) === it)
                    // Both prefixes are three characters wide, so marked and unmarked lines stay
                    // aligned; the test is reference identity, so an equal but distinct command
                    // gets no marker.
                    builder.append(" > ")
                else
                    builder.append("   ")
                val text = when (it) {
                    is Z0.a_2 -> {
                        // Only the text length is written, never the text itself; for example,
                        // text "abc" with newCursorPosition 1 gives
                        // "CommitTextCommand(text.length=3, newCursorPosition=1)".
                        val commitTextCommand: Z0.a_2 = it
                        "CommitTextCommand(text.length=" + commitTextCommand.a.b.length + ", newCursorPosition=" + commitTextCommand.b + ')'
                    }

                    is Z0.w_2 -> {
                        val setComposingTextCommand: Z0.w_2 = it
                        "SetComposingTextCommand(text.length=" + setComposingTextCommand.a.b.length + ", newCursorPosition=" + setComposingTextCommand.b + ')'
                    }

                    is Z0.v_2 -> it.toString()
                    is Z0.f_2 -> it.toString()
                    is Z0.g_2 -> it.toString()
                    is Z0.x_2 -> it.toString()
                    is Z0.j_2 -> "FinishComposingTextCommand()"
                    is Z0.e_2 -> "DeleteAllCommand()"
                    else -> {
                        // An anonymous command class has no simple name, so the fallback label is
                        // used.
                        val simpleName = it::class.simpleName
                        "Unknown EditCommand: " + (simpleName ?: "{anonymous EditCommand}")
                    }
                }
                builder.append(text)
                // The result is the prefix plus the description, for example " >
                // DeleteAllCommand()" for the marked entry.
                builder.toString()
            }

            4 -> {
                @Suppress("UNCHECKED_CAST")
                androidx.compose.foundation.lazy.layout.U(target as h0.j_2, p1 as Map<String, List<Any?>>, arg as h0.g_2)
            }

            5 -> {
                p1 as androidx.compose.runtime.G_2
                val holder = target as androidx.compose.foundation.lazy.layout.U
                holder.c.i(arg)
                G3.n_2(4, holder, arg)
            }

            6 -> {
                val compositionContext = target as androidx.compose.runtime.e_2
                val lock = compositionContext.b
                // The removal and the emptiness check run under the same lock, so no other holder
                // of `b` can add an entry between them; `f` is set to 0 only when `d` has become
                // empty.
                synchronized(lock) {
                    compositionContext.d.remove(arg as androidx.compose.runtime.d_2)
                    if (compositionContext.d.isEmpty()) compositionContext.f.set(0)
                    Unit
                }
            }

            7 -> {
                val textureLayerProvider = target as C5.r_2
                val reentrantLock = textureLayerProvider.c
                // ArrayList.remove drops only the first matching element and does nothing when the
                // element is absent.
                synchronized(reentrantLock) {
                    @Suppress("UNCHECKED_CAST")
                    (textureLayerProvider.d as ArrayList<Any?>).remove(arg as nc.n_2)
                    Unit
                }
            }

            8 -> {
                val th = p1 as Throwable?
                val composerImpl = target as androidx.compose.runtime.w0_2
                val lock = composerImpl.b
                val th2 = arg as Throwable?
                synchronized(lock) {
                    // `th` is attached to the captured `th2` as suppressed only when both are
                    // non-null and `th` is not a CancellationException, so a cancellation is never
                    // recorded.
                    if (th2 != null && th != null) {
                        val ex = if (th is CancellationException) null else th
                        ex?.let { th2.addSuppressed(it) }
                    }
                    // `d` is assigned and `t` is updated even when `th2` is null, and both steps
                    // happen under `b`.
                    composerImpl.d = th2
                    composerImpl.t.l(null, androidx.compose.runtime.q0_2.ShutDown)
                    Unit
                }
            }

            9 -> {
                val it = p1 as ActivityResult
                // -1 is Activity.RESULT_OK; any other result code, cancellation included, calls
                // `finish()` on `arg` instead.
                if (it.resultCode == -1)
                    (target as com.facebook.login.s_2).c().m(com.facebook.internal.h_2.Login.a(), it.resultCode, it.data)
                else
                    (arg as androidx.fragment.app.I_2).finish()
                Unit
            }

            10 -> {
                (target as Function1<Any?, Any?>).invoke(p1)
                (arg as Function1<Any?, Any?>).invoke(p1)
                Unit
            }

            11 -> {
                p1 as k0.p_2
                (target as J0.J_2).c0(p1.d(arg as k0.p_2))
                Unit
            }

            12 -> {
                val popupLayout = target as l1.t_2
                popupLayout.setPositionProvider(arg as l1.w_2)
                popupLayout.n()
                l1.f_2()
            }

            13 -> {
                (target as kf.n_2).invoke((arg as List<*>)[(p1 as Number).toInt()])
            }

            14 -> {
                (target as kf.n_2).invoke((arg as List<*>)[(p1 as Number).toInt()])
            }

            15 -> {
                p1 as t0.d_2
                val density = p1.r0().c()
                val layoutDirection = p1.r0().e()
                val canvas = p1.r0().b()
                val size = p1.r0().f()
                val layer = p1.r0().b as u0.b_2
                arg as Function1<Any?, Any?>
                val drawScope = target as t0.d_2
                // The target's density, layout direction, canvas, size and layer are saved here,
                // then replaced with `p1`'s values so that `arg` draws into `p1`'s canvas through
                // `target`.
                val density2 = drawScope.r0().c()
                val layoutDirection2 = drawScope.r0().e()
                val canvas2 = drawScope.r0().b()
                val size2 = drawScope.r0().f()
                val layer2 = drawScope.r0().b as u0.b_2
                val drawContext = drawScope.r0()
                drawContext.j(density)
                drawContext.l(layoutDirection)
                drawContext.i(canvas)
                drawContext.m(size)
                drawContext.b = layer
                // `n()` is called before the nested draw and `j()` in the finally block, so the
                // two calls stay paired even if `arg` throws.
                canvas.n()
                try {
                    arg.invoke(drawScope)
                } finally {
                    canvas.j()
                    val drawContext2 = drawScope.r0()
                    // The saved values are restored in the finally block, so `target` gets its own
                    // context back even on an exception.
                    drawContext2.j(density2)
                    drawContext2.l(layoutDirection2)
                    drawContext2.i(canvas2)
                    drawContext2.m(size2)
                    drawContext2.b = layer2
                    Unit
                }
                Unit
            }

            16 -> {
                p1 as androidx.compose.runtime.G_2
                val owner = target as x.I_2
                val entries = owner.a
                val it = arg as x.F_2
                // The entry is added before the flag in `b` is set to true, and the branch returns
                // whatever `G3.n_2` returns.
                entries.b(it)
                (owner.b as androidx.compose.runtime.O0_2).setValue(true)
                G3.n_2(7, owner, it)
            }

            17 -> {
                nc.G_2.y(target as nc.D_2, null, nc.E_2.UNDISPATCHED, x.h0_2(arg as x.j0_2, null), 1)
                x.i0_2()
            }

            18 -> {
                G3.n_2(8, target as x.j0_2, arg as x.d0_2)
            }

            19 -> {
                p1 as androidx.compose.runtime.G_2
                val items = (target as x.j0_2).i
                val it = arg as x.g0_2
                // The item is added to `target`'s list before `G3.n_2` is called with it, and that
                // call's result is the return value.
                items.add(it)
                G3.n_2(9, target, it)
            }

            20 -> {
                val contentScope = p1 as J0.L_2
                // `b()` is called on the scope before drawing in both this branch and the next.
                contentScope.b()
                t0.d_2.n(contentScope, (target as r0.C_2).b, arg as r0.o_2, 0.0f, null, 60)
                Unit
            }

            21 -> {
                val contentScope2 = p1 as J0.L_2
                contentScope2.b()
                t0.d_2.n(contentScope2, target as r0.h_2, arg as r0.o_2, 0.0f, null, 60)
                Unit
            }

            22 -> {
                val request = arg as C.j_2
                (target as C.k).b(request)
                Unit
            }

            else -> {
                // The offset is read from `p1` before `target` runs; the new value written into
                // `arg`'s state wraps that offset.
                val offset = (p1 as q0.d_2).a
                (target as kotlin.jvm.functions.Function0<Unit>).invoke()
                ((arg as z.n_2).a as androidx.compose.runtime.O0_2).setValue(z.l_2(offset))
                Unit
            }
        }
    }
}
