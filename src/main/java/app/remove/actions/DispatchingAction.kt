/*
 * Runs one of about thirty unrelated UI and billing tasks on a single target object, chosen by the
 * integer kind given at construction. The tasks include closing screens, launching coroutines,
 * picking a subscription offer, stepping a cursor, reading Compose state, inflating layouts into
 * binding holders and opening the system settings page. Each branch casts target to the type that
 * kind expects, so a target paired with the wrong kind fails with ClassCastException when invoked.
 * Branches run only for their side effects return Unit, and the others return the object they
 * build or select. The instance keeps no state between calls, so each invoke repeats its work.
 */
package app.remove.actions

import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.compose.runtime.I0_2
import androidx.compose.runtime.O0_2
import androidx.compose.runtime.State
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.d0_2
import billing.ProductDetailsHolder
import mappers.CategoryMapper
import com.android.billingclient.api.ProductDetails
import com.facebook.appevents.j_2
import com.google.android.material.button.e_2
import coroutines.CoroutineBuilders
import app.holder.CompareBinding
import app.holder.EditorPanelBinding
import app.holder.HeaderBinding
import app.holder.PreviewBinding
import app.holder.SplashBinding
import Xd.ConfirmDialogFragment
import Xd.EditorHostActivity
import Xd.InfoDialogFragment
import Xd.MessageDialogFragment
import Xd.PassportHostActivity
import Xd.PermissionDialogFragment
import Xd.SettingsHostActivity
import Xd.SplashActivityHost
import holder.HolderConfirmBinding
import holder.HolderInfoBinding
import holder.HolderPermissionBinding
import app.remove.progress.TrackedAction
import kotlin.jvm.internal.m_2
import app.asset.thumbnail.PainterState as UiModel
import app.asset.thumbnail.AssetThumbnailPainter
import passport.AdjustCallback
import permission.PermissionHost
import app.premium.PremiumIntents
import removebg.ColorPickerJob
import removebg.ColorPickerState
import ixvelio.app.remove.customview.BeforeAfterImageSlider
import ixvelio.app.remove.customview.EditorTopAppBar
import ixvelio.app.remove.customview.SnapZoomLayout
import ixvelio.app.remove.customview.layer.SnapLayerImageView
import ixvelio.app.remove.passportmaker.screen.editor.preview.PassportMakerEditorPreviewActivity
import ixvelio.app.remove.passportmaker.screen.editor.preview.adjust.AdjustMenuEpoxyController
import ixvelio.app.remove.screen.enhance.EnhanceImageActivity
import ixvelio.app.remove.screen.home.HomeComposeActivity
import ixvelio.app.remove.screen.login.LoginActivity
import ixvelio.app.remove.screen.removebg.customview.EditBackgroundView
import ixvelio.app.remove.screen.removebg.editbackground.ApplyTransformCoroutine
import ixvelio.app.remove.screen.removebg.editbackground.EditBackgroundFragment
import ixvelio.app.remove.screen.setting.editor.EditorSettingActivity
import ixvelio.app.remove.screen.splash.SplashScreenActivity
import ixvelio.app.remove.melvovan.screen.cutout.editor.MelvoVanRemoveBackgroundMainEditorActivity
import ixvelio.app.remove.melvovan.screen.home.category.TemplateCategoryItemController
import videoenhance.Runnable2
import app.util.unboxOrFalse
import app.util.ViewBinder

/**
 * Shared zero-argument action; [kind] selects what is done with [target].
 */
class DispatchingAction(public open val target: Any, public open val kind: Int) : () -> Any? {
  /**
   * Kinds 0 through 28 each have their own branch, and any other value, including a negative one,
   * falls through to the branch that opens the app settings page.
   */
  public override fun invoke(): Any? {
    return when (kind) {
      0 -> {
        (target as MelvoVanRemoveBackgroundMainEditorActivity).finish()
        Unit
      }
      1 -> {
        (target as EnhanceImageActivity).binding.upgradeButton.setVisibility(8)
        Unit
      }
      2 -> {
        (target as HomeComposeActivity).handleAction()
        Unit
      }
      3 -> {
        LoginActivity.closeScreen(target as LoginActivity)
        Unit
      }
      4 -> (target as I0_2).l()
      5 -> {
        ((target as BeforeAfterImageSlider).binding.zoomLayout as SnapZoomLayout).engine.setMaxZoom(4.0f, 0)
        Unit
      }
      6 -> {
        val callback = (target as EditorTopAppBar).callback
        // With no callback set, the click is dropped and nothing else happens.
        if (callback != null) {
          callback.onActionClick()
        }
        Unit
      }
      7 -> {
        val action = target as TrackedAction
        // The action is cancelled before its pending dialog is dismissed, and the dismiss is
        // skipped when no dialog is pending.
        action.cancel()
        val dialog = action.pendingDialog
        if (dialog != null) {
          dialog.dismiss()
        }
        Unit
      }
      8 -> {
        // Work starts only if the layer view has a listener set, and that listener must be a
        // ViewBinder that holds an EditBackgroundFragment and a SnapLayerImageView.
        val listener = (target as SnapLayerImageView).updateUI
        if (listener != null) {
          val binder = listener as ViewBinder
          val fragment = binder.fragment as EditBackgroundFragment
          val scope = d0_2.g(fragment)
          val layerView = binder.layerView as SnapLayerImageView
          // ApplyTransformCoroutine is launched with this fragment and layer view, and the final 3
          // is passed through unchanged.
          CoroutineBuilders.launch(scope, null, null, ApplyTransformCoroutine(fragment, layerView, null), 3)
        }
        Unit
      }
      9 -> {
        val category = (target as TemplateCategoryHost).getCategory()
        // A missing category skips the mapper, and the resulting null is passed to unboxOrFalse to
        // get the flag for the controller.
        val isPremium: Boolean? = if (category != null) CategoryMapper.isPremium(category) else null
        TemplateCategoryItemController(isPremium.unboxOrFalse())
      }
      10 -> m_2.k(target as Array<Any?>)
      11 -> {
        val holder = target as ProductDetailsHolder
        // A null productDetails makes all three tag filters null, so only the holder's base offer,
        // or an empty list, can be chosen.
        val productDetails = holder.productDetails
        // Preferred offers: "newuser", then "upgrade", then "default", then the base offer.
        val offers: List<ProductDetails.SubscriptionOfferDetails> =
          productDetails?.subscriptionOfferDetails?.filter { it.offerTags.contains("newuser") }?.ifEmpty { null }
            ?: productDetails?.subscriptionOfferDetails?.filter { it.offerTags.contains("upgrade") }?.ifEmpty { null }
            ?: productDetails?.subscriptionOfferDetails?.filter { it.offerTags.contains("default") }?.ifEmpty { null }
            ?: holder.getBaseOffer()?.let { listOf(it) }
            ?: emptyList()
        // Offer holding the cheapest paid pricing phase; free phases are skipped.
        var best: ProductDetails.SubscriptionOfferDetails? = null
        // With no candidate offers the search is skipped and best stays null.
        if (!offers.isEmpty()) {
          var lowest = Long.MAX_VALUE
          for (details in offers) {
            for (phase in details.pricingPhases.pricingPhaseList) {
              val priceAmountMicros = phase.priceAmountMicros
              // Phases priced at 0 micros, such as free trials, are excluded. For example, offer A
              // with phases 0 and 4990000 and offer B with 2990000 picks B. Because the comparison
              // is strict, a tie keeps the earlier offer.
              if (1L <= priceAmountMicros && priceAmountMicros < lowest) {
                lowest = phase.priceAmountMicros
                best = details
              }
            }
          }
        }
        // The result is null when there are no candidates or when every pricing phase is free.
        best
      }
      12 -> {
        val cursor = target as Cursor
        // Each call moves the cursor one row forward. It returns the same cursor positioned on the
        // new row, or null after the last row, so repeated calls walk the result set.
        if (cursor.moveToNext()) cursor else null
      }
      // The current value of the painter's Compose state is read and cast to PainterState,
      // imported here as UiModel.
      13 -> ((target as AssetThumbnailPainter).uiState as State<*>).value as UiModel
      14 -> {
        // Kinds 14 to 21 follow one pattern. They inflate a layout without attaching it to a
        // parent and look up each required child by id. The first missing child throws
        // NullPointerException with its resource name, and the binding is created only after every
        // lookup succeeds.
        val root = (target as SettingsHostActivity).getLayoutInflater().inflate(2131558523, null, false)
        val firstText = j_2.m(2131363308, root) as TextView?
        if (firstText == null) {
          throw NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(2131363308))
        } else {
          val secondText = j_2.m(2131363309, root) as TextView?
          if (secondText == null) {
            throw NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(2131363309))
          } else {
            val titleText = j_2.m(2131363310, root) as TextView?
            if (titleText == null) {
              throw NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(2131363310))
            } else {
              val messageText = j_2.m(2131363346, root) as TextView?
              if (messageText == null) {
                throw NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(2131363346))
              } else {
                val firstRow = j_2.m(2131363399, root) as LinearLayout?
                if (firstRow == null) {
                  throw NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(2131363399))
                } else {
                  val secondRow = j_2.m(2131363400, root) as LinearLayout?
                  if (secondRow == null) {
                    throw NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(2131363400))
                  } else {
                    // The root view must be a LinearLayout, otherwise this cast fails after all
                    // the child checks have passed.
                    CompareBinding(root as LinearLayout, firstText, secondText, titleText, messageText, firstRow, secondRow)
                  }
                }
              }
            }
          }
        }
      }
      15 -> {
        // The permission dialog layout needs an icon, a title, a message and a button row, and all
        // four go into the binding.
        val root = (target as PermissionDialogFragment).getLayoutInflater().inflate(2131558581, null, false)
        val icon = j_2.m(2131362397, root) as ImageView?
        if (icon == null) {
          throw NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(2131362397))
        } else {
          val titleText = j_2.m(2131363310, root) as TextView?
          if (titleText == null) {
            throw NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(2131363310))
          } else {
            val messageText = j_2.m(2131363346, root) as TextView?
            if (messageText == null) {
              throw NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(2131363346))
            } else {
              val buttonRow = j_2.m(2131363404, root) as LinearLayout?
              if (buttonRow == null) {
                throw NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(2131363404))
              } else {
                // Here the root is cast to ConstraintLayout, unlike the LinearLayout root used by
                // kind 14.
                HolderPermissionBinding(root as ConstraintLayout, icon, titleText, messageText, buttonRow)
              }
            }
          }
        }
      }
      16 -> {
        // The message-dialog layout needs one text view and one image, and both are kept in
        // PreviewBinding.
        val root = (target as MessageDialogFragment).getLayoutInflater().inflate(2131558631, null, false)
        val messageText = j_2.m(2131363401, root) as TextView?
        if (messageText == null) {
          throw NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(2131363401))
        } else {
          val image = j_2.m(2131363418, root) as ImageView?
          if (image == null) {
            throw NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(2131363418))
          } else {
            PreviewBinding(root as ConstraintLayout, messageText, image)
          }
        }
      }
      17 -> {
        val root = (target as ConfirmDialogFragment).getLayoutInflater().inflate(2131558530, null, false)
        // The image and the text view are only checked for presence. HolderConfirmBinding receives
        // just the root and the two rows.
        if ((j_2.m(2131362401, root) as ImageView?) == null) {
          throw NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(2131362401))
        } else {
          if ((j_2.m(2131363324, root) as TextView?) == null) {
            throw NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(2131363324))
          } else {
            val firstRow = j_2.m(2131363399, root) as LinearLayout?
            if (firstRow == null) {
              throw NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(2131363399))
            } else {
              val secondRow = j_2.m(2131363404, root) as LinearLayout?
              if (secondRow == null) {
                throw NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(2131363404))
              } else {
                HolderConfirmBinding(root as ConstraintLayout, firstRow, secondRow)
              }
            }
          }
        }
      }
      18 -> {
        // The info-dialog layout needs six children. Only the close button, the two rows and the
        // message text are passed on.
        val root = (target as InfoDialogFragment).getLayoutInflater().inflate(2131558772, null, false)
        val closeButton = j_2.m(2131362062, root) as ImageButton?
        if (closeButton == null) {
          throw NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(2131362062))
        } else {
          // This view and the title at 2131363310 must exist but are not passed to HolderInfoBinding.
          if ((j_2.m(2131362397, root) as ImageView?) == null) {
            throw NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(2131362397))
          } else {
            val firstRow = j_2.m(2131362950, root) as LinearLayout?
            if (firstRow == null) {
              throw NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(2131362950))
            } else {
              val secondRow = j_2.m(2131363162, root) as LinearLayout?
              if (secondRow == null) {
                throw NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(2131363162))
              } else {
                if ((j_2.m(2131363310, root) as TextView?) == null) {
                  throw NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(2131363310))
                } else {
                  val messageText = j_2.m(2131363346, root) as TextView?
                  if (messageText == null) {
                    throw NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(2131363346))
                  } else {
                    HolderInfoBinding(root as ConstraintLayout, closeButton, firstRow, secondRow, messageText)
                  }
                }
              }
            }
          }
        }
      }
      19 -> {
        // Shares the two child ids used by kind 16, but HeaderBinding keeps only the text view.
        val root = (target as SplashActivityHost).getLayoutInflater().inflate(2131558777, null, false)
        val messageText = j_2.m(2131363401, root) as TextView?
        if (messageText == null) {
          throw NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(2131363401))
        } else {
          // The image must exist even though HeaderBinding does not receive it.
          if ((j_2.m(2131363418, root) as ImageView?) == null) {
            throw NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(2131363418))
          } else {
            HeaderBinding(root as ConstraintLayout, messageText)
          }
        }
      }
      20 -> {
        val root = (target as EditorHostActivity).getLayoutInflater().inflate(2131558538, null, false)
        // The divider is kept as a plain View with no cast, so any view type with this id is
        // accepted.
        val divider = j_2.m(2131362140, root)
        if (divider == null) {
          throw NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(2131362140))
        } else {
          // From here on, several image and text children are only checked for presence. The
          // binding keeps just the divider, one image, one label and two panels.
          if ((j_2.m(2131362430, root) as ImageView?) == null) {
            throw NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(2131362430))
          } else {
            val image = j_2.m(2131362443, root) as ImageView?
            if (image == null) {
              throw NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(2131362443))
            } else {
              if ((j_2.m(2131362432, root) as ImageView?) == null) {
                throw NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(2131362432))
              } else {
                if ((j_2.m(2131362434, root) as ImageView?) == null) {
                  throw NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(2131362434))
                } else {
                  if ((j_2.m(2131363217, root) as TextView?) == null) {
                    throw NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(2131363217))
                  } else {
                    if ((j_2.m(2131363218, root) as TextView?) == null) {
                      throw NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(2131363218))
                    } else {
                      if ((j_2.m(2131363219, root) as TextView?) == null) {
                        throw NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(2131363219))
                      } else {
                        if ((j_2.m(2131363222, root) as TextView?) == null) {
                          throw NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(2131363222))
                        } else {
                          if ((j_2.m(2131363314, root) as TextView?) == null) {
                            throw NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(2131363314))
                          } else {
                            val labelText = j_2.m(2131363335, root) as TextView?
                            if (labelText == null) {
                              throw NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(2131363335))
                            } else {
                              val firstPanel = j_2.m(2131363403, root) as ConstraintLayout?
                              if (firstPanel == null) {
                                throw NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(2131363403))
                              } else {
                                val secondPanel = j_2.m(2131363410, root) as ConstraintLayout?
                                if (secondPanel == null) {
                                  throw NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(2131363410))
                                } else {
                                  // Construction is reached only after all twelve lookups succeed,
                                  // and the root must be a LinearLayout.
                                  EditorPanelBinding(root as LinearLayout, divider, image, labelText, firstPanel, secondPanel)
                                }
                              }
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
      21 -> {
        // The layout's two buttons must be AppCompatButton instances, because the casts fail on
        // any other view type.
        val root = (target as PassportHostActivity).getLayoutInflater().inflate(2131558522, null, false)
        val image = j_2.m(2131362432, root) as ImageView?
        if (image == null) {
          throw NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(2131362432))
        } else {
          val titleText = j_2.m(2131363310, root) as TextView?
          if (titleText == null) {
            throw NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(2131363310))
          } else {
            val messageText = j_2.m(2131363346, root) as TextView?
            if (messageText == null) {
              throw NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(2131363346))
            } else {
              val firstButton = j_2.m(2131363409, root) as AppCompatButton?
              if (firstButton == null) {
                throw NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(2131363409))
              } else {
                val secondButton = j_2.m(2131363414, root) as AppCompatButton?
                if (secondButton == null) {
                  throw NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(2131363414))
                } else {
                  // SplashBinding receives every child looked up in this branch, in lookup order.
                  SplashBinding(root as LinearLayout, image, titleText, messageText, firstButton, secondButton)
                }
              }
            }
          }
        }
      }
      22 -> {
        // Delegates to the view's refresh on the given instance and returns Unit.
        EditBackgroundView.refresh(target as EditBackgroundView)
        Unit
      }
      23 -> {
        (target as EditorSettingActivity).finish()
        Unit
      }
      24 -> {
        val activity = target as SplashScreenActivity
        // The premium screen is started with the source label "splash_screen", with 12 passed
        // through unchanged. The splash activity is then finished, so pressing back from the
        // premium screen does not return to it.
        activity.startActivity(PremiumIntents.newIntent(activity, "splash_screen", null, 12))
        activity.finish()
        Unit
      }
      // A null state value or a non-Boolean one makes this cast throw instead of returning false.
      25 -> (target as State<*>).value as Boolean
      26 -> {
        // Any running color-picker job is cancelled before the new one starts, so at most one job
        // per state is active. The new job is stored so the next call can cancel it.
        val state = (target as e_2).b as ColorPickerState
        val job = state.job
        if (job != null) {
          job.cancel(null)
        }
        // The job runs in the state's own scope, so it lives as long as that scope unless a later
        // call cancels it first.
        state.job = CoroutineBuilders.launch(state.scope, null, null, ColorPickerJob(state, null), 3)
        Unit
      }
      27 -> {
        (target as Runnable2).invoke()
        Unit
      }
      28 -> {
        val activity = target as PassportMakerEditorPreviewActivity
        // Builds the adjust-menu controller for this activity, with the callback bound to the same
        // activity.
        AdjustMenuEpoxyController(activity, AdjustCallback(activity, 5))
      }
      else -> {
        // Opens the system app-details settings page for this app, which lets the user grant a
        // permission from there.
        val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
        val host = target as PermissionHost
        // Uri.fromParts builds a URI of the form "package:<this app's package name>", which is how
        // the settings page identifies the app.
        val uri = Uri.fromParts("package", host.activity.getPackageName(), null)
        intent.setData(uri)
        host.activity.startActivity(intent)
        Unit
      }
    }
  }
}
