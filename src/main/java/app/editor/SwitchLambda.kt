/*
 * Wraps about thirty unrelated no-argument actions in one Function0, and the integer kind picks
 * which one invoke runs. Each branch casts the two stored values, target and payload, to the types
 * it expects, so a kind paired with values of the wrong types fails with a ClassCastException.
 * Callers either pass all three values to the primary constructor or use one of the two secondary
 * constructors, which fix kind 6 or kind 3. Many branches build a view model from a store supplied
 * by an owner lambda plus the host's default creation extras. Others flip Compose state, detach
 * listeners or views, or compute a packed handle position.
 */
package app.editor

import K0.i1_2
import K0.k1_2
import K0.r1_2
import android.util.Log
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import app.asset.thumbnail.AssetPickerViewModel
import app.asset.thumbnail.ExtrasProducer
import app.common.OwnerLambda
import editor.EditorControlsViewModel
import app.editor.panel.EditorPanelFragment
import app.editor.panel.PanelOwnerProducer
import app.host.HostFragment
import app.host.HostViewModel
import app.host.child.ChildFragment
import app.host.child.ChildViewModel
import app.host.child.OwnerProducer
import app.lambdas.ProducerLambda
import app.shape.ShapeViewModel
import app.shape.TemplateCategoryHost
import app.subscription.BaseFragment
import app.subscription.SubscriptionViewModel
import templates.BackgroundViewModel
import templates.TemplateListFragment
import templates.TemplateListViewModel
import java.util.Objects
import kotlin.jvm.internal.Lambda
import ixvelio.app.remove.screen.editor.MainEditorActivity
import ixvelio.app.remove.screen.picker.ui.AssetPickerActivity

// Merged lambda implementing Function0; `kind` selects the body that runs.
class SwitchLambda : Lambda<Any?>, Function0<Any?> {
  /**
   * Branches 0 through 28 each have their own case; any other value, including a negative one,
   * runs the asset picker view model branch.
   */
  @JvmField
  val kind: Int

  /**
   * The expected types of target and payload depend on kind; for example, kind 0 needs a
   * MainEditorActivity target and a RemoveTextWireUiState payload.
   */
  @JvmField
  val target: Any?

  @JvmField
  val payload: Any?

  constructor(kind: Int, target: Any?, payload: Any?) : super(0) {
    // These fields are assigned only here, so every invoke on the same instance reads the same
    // three values.
    this.kind = kind
    this.target = target
    this.payload = payload
  }

  /**
   * Builds a kind 6 instance with state as target and the fragment as payload; outer is not
   * stored.
   */
  constructor(outer: E3.o_2, state: E3.q_2, parentResultReceiver: Fragment) : this(6, state, parentResultReceiver)

  /**
   * Builds a kind 3 instance with entry as payload; flag is not stored.
   */
  constructor(state: E3.q_2, entry: E3.o_2, flag: Boolean) : this(3, state, entry)

  /**
   * Side-effect branches return Unit; the other branches return the value they built.
   */
  override fun invoke(): Any? {
    when (kind) {
      0 -> {
        // The !! throws a NullPointerException when the state carries no loading message resource.
        val activity = target as MainEditorActivity
        activity.showLoading(activity.getString(((payload as RemoveTextWireUiState).loadingMessageRes!!)))
        return Unit
      }
      1 -> {
        // Kind 1: makes a filter set sized to the template count, then calls j with each template
        // name and false.
        val templates = (target as Cc.z_2).a
        val filters: Cc.Y_2 = Cc.y_2(payload as String, templates.size)
        for (filter in templates) {
          filters.j(filter.name, false)
        }
        return filters
      }
      2 -> {
        // Kind 2: walks the tree without recursion, using q as an explicit stack that is cleared
        // and then seeded with the root.
        val root = (target as B5.c_2).c as D0.j_2
        val q = root.b
        q.c()
        q.a(root)
        while (q.b != 0) {
          // Reads the entry at index b - 1, the most recently pushed one; the loop ends once q.b
          // reaches 0.
          val outerStack = q.i(q.b - 1) as D0.j_2
          var i = 0
          while (i < outerStack.a.c) {
            val inner = outerStack.a.a[i] as D0.i_2
            // A child whose c matches payload goes to j and then has its own c called, without
            // advancing i, so the next check reads whatever now sits at index i. A non-matching
            // child is pushed so that its own children get checked later.
            if (inner.c == payload as k0.o_2?) {
              outerStack.a.j(inner)
              inner.c()
            } else {
              q.a(inner)
              i++
            }
          }
        }
        return Unit
      }
      3 -> {
        // Kind 3: hands the entry to the state's e.
        val entry = payload as E3.o_2
        (target as E3.q_2).e(entry)
        return Unit
      }
      // Kind 4: calls i on the target with the entry and false.
      4 -> {
        (target as G3.s_2).i((payload as E3.o_2), false)
        return Unit
      }
      5 -> {
        val rootRef = (target as androidx.compose.runtime.D_2).value as H.h_2
        val state = payload as H.z_2
        val ref = state.d.f.value as ic.g_2
        return H.i_2(state, rootRef, Ec.p_2(ref, rootRef))
      }
      6 -> {
        val state = target as E3.q_2
        // Kind 6: calls b on the state for each entry in the collection currently held by
        // state.f.a.
        for (entry in (state.f.a as qc.B0_2).value as Iterable<E3.o_2>) {
          // The strings are built only when verbose FragmentManager logging is enabled, and the
          // results are discarded.
          if (Log.isLoggable("FragmentManager", Log.VERBOSE)) {
            Objects.toString(entry)
            Objects.toString(payload as Fragment?)
          }
          state.b(entry)
        }
        return Unit
      }
      7 -> {
        // Kind 7: negates the boolean state and then sets the payload's d to true.
        val state = target as androidx.compose.runtime.a0_2
        state.value = !(state.value as Boolean)
        (payload as n1.j_2).d = true
        return Unit
      }
      8 -> {
        val rootRef = (target as androidx.compose.runtime.D_2).value as I.s_2
        val state = payload as I.d_2
        val ref = (state.d.f as androidx.compose.foundation.lazy.layout.D_2).value as ic.g_2
        return I.t_2(state, rootRef, Ec.p_2(ref, rootRef))
      }
      9 -> {
        // Kind 9: the store comes from the owner that the payload lambda produces, while the
        // extras come from the fragment itself. Kinds 12, 22, 24, 25, 27 and 28 follow the same
        // pattern.
        val viewModelStore = ((payload as OwnerLambda).invoke() as ViewModelStoreOwner).viewModelStore
        val fragment = target as HostFragment
        return o6.l_2.K(HostViewModel::class, viewModelStore, fragment.defaultViewModelCreationExtras, V9.m_2.r(fragment))
      }
      10 -> {
        // Kind 10: when d() returns null, nothing runs.
        val handler = (target as J0.x0_2).a.d()
        if (handler != null) {
          handler(J0.Q_2(payload as J0.S))
        }
        return Unit
      }
      11 -> {
        // Kind 11: makes four passes over the children returned by y(), with payload's B0().c()
        // running between the second and third passes.
        val delegate = target as J0.X_2
        // Sets f.h to 0 before any child is visited.
        delegate.f.h = 0
        val first = delegate.f.a.y()
        for (index in 0 until first.c) {
          val extra = (first.a[index] as J0.J_2).G.q!!
          extra.h = extra.i

          // Int.MAX_VALUE marks a child that has not yet received a new i during this run; the
          // previous value is kept in h.
          extra.i = Int.MAX_VALUE

          if (extra.j == J0.H_2.InLayoutBlock) {
            extra.j = J0.H_2.NotUsed
          }
        }
        val layoutNode = delegate.f.a
        val second = layoutNode.y()
        for (index in 0 until second.c) {
          val extra = (second.a[index] as J0.J_2).G.q!!
          extra.r.d = false
        }
        // When a lookahead exists, its h flag is copied to each child's Q0 result for the duration
        // of the call below.
        val lookahead = delegate.F().M
        if (lookahead != null) {
          val flag = lookahead.h
          val ref = layoutNode.o() as a0.b_2
          for (index in 0 until ref.a.c) {
            val last = ((ref.get(index) as J0.J_2).F.d as J0.k0_2).Q0()
            if (last != null) {
              last.h = flag
            }
          }
        }
        (payload as J0.v_2).B0().c()
        // Reads F().M again after the call instead of reusing lookahead, and then resets each Q0
        // flag to false.
        if (delegate.F().M != null) {
          val ref = layoutNode.o() as a0.b_2
          for (index in 0 until ref.a.c) {
            val last = ((ref.get(index) as J0.J_2).F.d as J0.k0_2).Q0()
            if (last != null) {
              last.h = false
            }
          }
        }
        val third = layoutNode.y()
        for (index in 0 until third.c) {
          val extra = (third.a[index] as J0.J_2).G.q!!
          // Catches a child that had a value before but got none during this run. For example, h =
          // 3 with i still Int.MAX_VALUE calls D0(true), while h = i = Int.MAX_VALUE is skipped.
          if (extra.h != extra.i
              && extra.i == Int.MAX_VALUE) {
            extra.D0(true)
          }
        }
        val fourth = layoutNode.y()
        for (index in 0 until fourth.c) {
          val extra = (fourth.a[index] as J0.J_2).G.q!!
          // Copies this run's d into e.
          extra.r.e = extra.r.d
        }
        return Unit
      }
      12 -> {
        val viewModelStore = ((payload as OwnerProducer).invoke() as ViewModelStoreOwner).viewModelStore
        val fragment = target as ChildFragment
        return o6.l_2.K(HostViewModel::class, viewModelStore, fragment.defaultViewModelCreationExtras, V9.m_2.r(fragment))
      }
      13 -> {
        val viewModelStore = (payload as OwnerProducer).target.viewModelStore
        val fragment = target as ChildFragment
        return o6.l_2.K(ChildViewModel::class, viewModelStore, fragment.defaultViewModelCreationExtras, V9.m_2.r(fragment))
      }
      14 -> {
        // Kinds 14 and 15: forward the key or motion event, together with the target view, to
        // static helpers on K0.B_2.
        return K0.B_2.f(target as K0.B_2, payload as KeyEvent)
      }
      15 -> {
        return K0.B_2.e(target as K0.B_2, payload as MotionEvent)
      }
      16 -> {
        val composeView = target as K0.B_2
        val holder = payload as k1.r_2
        // Kind 16: removes the holder without requesting layout, then drops it from both maps,
        // using the node returned by the first removal as the key for the reverse map.
        composeView.`getAndroidViewsHandler$ui_release`().removeViewInLayout(holder)
        val keyToLayoutNode = composeView.`getAndroidViewsHandler$ui_release`().holderToLayoutNode.remove(holder)
        composeView.`getAndroidViewsHandler$ui_release`().layoutNodeToHolder
            .remove(keyToLayoutNode)
        holder.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_AUTO
        return Unit
      }
      17 -> {
        val info = target as i1_2
        // Kind 17: each axis delta is the track's current value minus the stored start. For
        // example, a start of 10f and a current value of 14.5f give 4.5f. A null track or start
        // leaves that delta at 0.
        var hDelta = 0f
        var vDelta = 0f
        val hTrack = info.e
        val vTrack = info.f
        val hStart = info.c
        val vStart = info.d
        if (hTrack != null && hStart != null) {
          hDelta = ((hTrack.a as Function0<*>).invoke() as Number).toFloat() - hStart.toFloat()
        }
        if (vTrack != null && vStart != null) {
          vDelta = ((vTrack.a as Function0<*>).invoke() as Number).toFloat() - vStart.toFloat()
        }
        if (hDelta != 0f || vDelta != 0f) {
          val sourceId = info.a
          val dst = payload as K0.J_2
          // Runs only when at least one delta is nonzero; oldId is looked up before either side is
          // touched.
          val oldId = dst.z(sourceId)
          val leftDb = dst.s().b(dst.n) as k1_2?
          if (leftDb != null) {
            try {
              // An IllegalStateException from w is swallowed, so the other side and the invalidate
              // still run.
              dst.p?.w(dst.k(leftDb))
            } catch (e: IllegalStateException) {
              // ignored
            }
          }
          val rightDb = dst.s().b(dst.o) as k1_2?
          if (rightDb != null) {
            try {
              dst.q?.w(dst.k(rightDb))
            } catch (e: IllegalStateException) {
              // ignored
            }
          }
          dst.d.invalidate()
          val newDb = dst.s().b(oldId) as k1_2?
          if (newDb != null) {
            val seg = newDb.a
            if (seg != null) {
              val next = seg.c
              if (next != null) {
                if (hTrack != null) {
                  // Tracks are stored under oldId only when that entry, its a and a.c are all
                  // non-null.
                  dst.s.h(oldId, hTrack)
                }
                if (vTrack != null) {
                  dst.t.h(oldId, vTrack)
                }
                dst.v(next)
              }
            }
          }
        }
        // Saves the current values as the new starts, even when both deltas were 0, so the next
        // call measures from here.
        if (hTrack != null) info.c = (hTrack.a as Function0<*>).invoke() as Float?
        if (vTrack != null) info.d = (vTrack.a as Function0<*>).invoke() as Float?
        return Unit
      }
      // Kind 18: detaches the attach-state listener from the view.
      18 -> {
        (target as K0.a_2).removeOnAttachStateChangeListener(payload as r1_2)
        return Unit
      }
      19 -> {
        // Kind 19: passes the observer to d on the target.
        val observer = payload as H3.f_2
        (target as androidx.lifecycle.q_2).d(observer)
        return Unit
      }
      20 -> {
        val newValue = target as Z0.y_2
        val state = payload as androidx.compose.runtime.a0_2
        // Kind 20: skips the write when b matches per U0.N_2.a and c is equal, so an unchanged
        // value triggers no state write.
        if (U0.N_2.a(newValue.b, (state.value as Z0.y_2).b)) {
          if (newValue.c == (state.value as Z0.y_2).c) return Unit
        }
        state.value = newValue
        return Unit
      }
      21 -> {
        // Kind 21: applies the queued functions in order to a builder seeded with b and stores the
        // result back into b. It falls back to payload when the transformer is null or the result
        // is null.
        val transformer = target as M.P0_2?
        if (transformer != null) {
          val transforms = transformer.c
          val snapshot: U0.g_2?
          if (transforms.isEmpty()) {
            snapshot = transformer.b
          } else {
            val builder = M.t0_2(transformer.b)
            for (index in 0 until transforms.size) {
              (transforms[index] as Function1<Any?, Any?>).invoke(builder)
            }
            snapshot = builder.b
          }
          transformer.b = snapshot
          if (snapshot != null) {
            return snapshot
          }
        }
        return payload as U0.g_2?
      }
      22 -> {
        val viewModelStore = ((payload as OwnerLambda).target as BaseFragment).viewModelStore
        val fragment = target as BaseFragment
        return o6.l_2.K(SubscriptionViewModel::class, viewModelStore, fragment.defaultViewModelCreationExtras, V9.m_2.r(fragment))
      }
      23 -> {
        // Kind 23: prefers the provider's bounds. Otherwise, when S0().n is true, it builds bounds
        // from 0L and z(usable.c). If neither applies, it returns null.
        val boundsProvider = target as Function0<*>?
        if (boundsProvider != null) {
          val bounds = boundsProvider.invoke() as q0.e_2?
          if (bounds != null) {
            return bounds
          }
        }
        val usable = (payload as J0.k0_2).takeIf { it.S0().n }
        if (usable != null) {
          return z8.d0_2.a(0L, r4.g_2.z(usable.c))
        }
        return null
      }
      24 -> {
        val viewModelStore = ((payload as ProducerLambda).invoke() as ViewModelStoreOwner).viewModelStore
        val fragment = target as TemplateListFragment
        return o6.l_2.K(TemplateListViewModel::class, viewModelStore, fragment.defaultViewModelCreationExtras, V9.m_2.r(fragment))
      }
      25 -> {
        val viewModelStore = ((payload as ProducerLambda).target as TemplateCategoryHost).viewModelStore
        val fragment = target as TemplateCategoryHost
        return o6.l_2.K(ShapeViewModel::class, viewModelStore, fragment.defaultViewModelCreationExtras, V9.m_2.r(fragment))
      }
      26 -> {
        // Kind 26: tfState is a packed Long whose upper 32 bits, halved, act as the allowed
        // distance below.
        val tfState = ((payload as androidx.compose.runtime.a0_2).value as h1.l_2).a
        val manager = target as Q.V_2
        val domain = manager.i()
        if (domain != null) {
          var baseHandle: U0.g_2? = null
          val layoutState = manager.d
          if (layoutState != null) {
            baseHandle = layoutState.a.a
          }
          if (baseHandle != null && baseHandle.b.length != 0) {
            val handle = (manager.r as androidx.compose.runtime.O0_2).value as M.V_2?
            val sliceDim = if (handle == null) -1 else Q.X_2.`$SwitchMap$M$V_2`[handle.ordinal]
            if (sliceDim != -1) {
              // the cursor and the start handle use the packed start, the end handle uses the packed end
              val packed = if (sliceDim != 1 && sliceDim != 2) {
                if (sliceDim != 3) {
                  throw A2.U(false, 5)
                }
                manager.m().b and 0xffffffffL
              } else {
                // Takes the upper 32 bits of the packed range. For example, with b = (5L shl 32)
                // or 9L, cases 1 and 2 read 5 and case 3 reads 9.
                manager.m().b shr 32
              }
              val offset = packed.toInt()
              val geoState = manager.d
              if (geoState != null) {
                val geo = geoState.d()
                if (geo != null) {
                  val domainState = manager.d
                  if (domainState != null) {
                    val domainExp = domainState.a.a
                    if (domainExp != null) {
                      // Maps the offset through manager.b.b and clamps it to the range 0 through
                      // the text length.
                      val clipped = com.bumptech.glide.c_2.q(manager.b.b(offset), 0, domainExp.b.length)
                      // The upper 32 bits of geo.d(domain.a) are reinterpreted as the float x.
                      val x = Float.fromBits((geo.d(domain.a) shr 32).toInt())
                      val layoutResult = geo.a
                      val paragraphs = layoutResult.b
                      val line = paragraphs.d(clipped)
                      val lineStart = layoutResult.e(line)
                      val lineEnd = layoutResult.f(line)
                      // Clamps x into the line's horizontal span, with min and max ordering the
                      // two ends.
                      val naturalCenter = com.bumptech.glide.c_2.p(x, Math.min(lineStart, lineEnd), Math.max(lineStart, lineEnd))
                      // For example, with a half-width of 20, x = 130 and a line spanning 0 to
                      // 100, x clamps to 100. The distance of 30 exceeds 20, so the branch falls
                      // through to the fallback.
                      if (h1.l_2.a(tfState, 0L) || !(Math.abs(x - naturalCenter) > (tfState shr 32).toInt() / 2)) {
                        val intEnd = paragraphs.f(line)
                        // Vertical midpoint of the line; it is packed as the low 32 bits, with the
                        // clamped x in the high 32 bits.
                        val diff = (paragraphs.b(line) - intEnd) / 2 + intEnd
                        return q0.d_2((naturalCenter.toRawBits().toLong() shl 32) or (diff.toRawBits().toLong() and 0xffffffffL))
                      }
                    }
                  }
                }
              }
            }
          }
        }
        // Every failed check ends here and returns this fixed packed constant.
        return q0.d_2(9205357640488583168L)
      }
      27 -> {
        val viewModelStore = ((payload as PanelOwnerProducer).invoke() as ViewModelStoreOwner).viewModelStore
        val fragment = target as EditorPanelFragment
        return o6.l_2.K(BackgroundViewModel::class, viewModelStore, fragment.defaultViewModelCreationExtras, V9.m_2.r(fragment))
      }
      28 -> {
        val viewModelStore = ((payload as PanelOwnerProducer).invoke() as ViewModelStoreOwner).viewModelStore
        val fragment = target as EditorPanelFragment
        return o6.l_2.K(EditorControlsViewModel::class, viewModelStore, fragment.defaultViewModelCreationExtras, V9.m_2.r(fragment))
      }
      else -> {
        // Fallback kind: uses the activity's own store and the extras from the producer, passing
        // null for the remaining arguments of J.
        val activity = target as AssetPickerActivity
        val viewModelStore = activity.viewModelStore
        val extras = (payload as ExtrasProducer).invoke() as n2.b_2
        val scope = V9.m_2.r(activity)
        return o6.l_2.J(AssetPickerViewModel::class, viewModelStore, null, extras, null, scope, null)
      }
    }
  }
}
