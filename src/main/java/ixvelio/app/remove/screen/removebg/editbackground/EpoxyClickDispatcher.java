/*
 * Routes Epoxy item clicks and one fragment result to handlers on several controllers and on
 * BackgroundGenerationActivity. Each instance is built with a kind, a target and a data item;
 * onClick switches on kind, casts the model, holder, target and data to the types that kind
 * expects and hands them, with the clicked view and position, to a static handler on the target's
 * class. onFragmentResult ignores kind and treats target as a BackgroundGenerationActivity.
 * Pairing a kind with the wrong target or data types ends in a ClassCastException at the first
 * cast.
 */
package ixvelio.app.remove.screen.removebg.editbackground;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentResultListener;
import androidx.lifecycle.LifecycleOwnerKt;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelClickListener;

import media.SnapAlbum;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

import ixvelio.app.remove.melvovan.customview.ColorEpoxyController;
import ixvelio.app.remove.melvovan.data.editor.stock.StockCollectionItem;
import ixvelio.app.remove.melvovan.data.editor.stock.StockPhotoItem;
import ixvelio.app.remove.melvovan.data.template.Template;
import ixvelio.app.remove.melvovan.screen.backgroundgeneration.ApplyTemplateCoroutine;
import ixvelio.app.remove.melvovan.screen.backgroundgeneration.BackgroundGenerationActivity;
import ixvelio.app.remove.melvovan.screen.editor.main.menu.EditorMenuBackgroundItem;
import ixvelio.app.remove.melvovan.screen.editor.main.menu.EditorMenuImageItem;
import ixvelio.app.remove.melvovan.screen.editor.main.menu.EditorMenuTextItem;
import ixvelio.app.remove.melvovan.screen.editor.main.menu.main.BackgroundMenuHolder;
import ixvelio.app.remove.melvovan.screen.editor.main.menu.main.BackgroundMenuModel;
import ixvelio.app.remove.melvovan.screen.editor.main.menu.main.EditorMainMenuEpoxyController;
import ixvelio.app.remove.melvovan.screen.editor.main.menu.main.ImageMenuHolder;
import ixvelio.app.remove.melvovan.screen.editor.main.menu.main.ImageMenuModel;
import ixvelio.app.remove.melvovan.screen.editor.main.menu.main.TextMenuHolder;
import ixvelio.app.remove.melvovan.screen.editor.main.menu.main.TextMenuModel;
import ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.gallery.GalleryCategoryController;
import ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.gallery.GalleryItemModel;
import ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.gallery.GalleryItemView;
import ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.stock.StockCollectionController;
import ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.stock.StockCollectionItemModel;
import ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.stock.StockCollectionItemView;
import ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.stock.StockPhotoController;
import ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.stock.StockPhotoItemHolder;
import ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.stock.StockPhotoItemModel;
import ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.view.BottomNavTab;
import ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.view.BottomNavTabHolder;
import ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.view.BottomNavTabModel;
import ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.view.TabEpoxyController;

// Shared listener: "kind" selects which controller callback handles the event
public final class EpoxyClickDispatcher implements OnModelClickListener, FragmentResultListener {

   /**
    * Selects the branch in onClick; values 0, 1 and 3 to 8 have their own case, and any other
    * value, 2 included, falls to the tab handler in default.
    */
   public final int kind;

   /**
    * The controller or activity that receives the event; its required class depends on kind, and
    * it is a BackgroundGenerationActivity when this object is used as a fragment result listener.
    */
   public final Object target;

   /**
    * The item the clicked model stands for, passed through unchanged as the handler's first
    * payload: a String for the colour kinds, and otherwise a menu item, album, stock item,
    * template or tab.
    */
   public final Object data;

   /**
    * Stores all three as given; nothing is checked until an event arrives, so type mismatches
    * surface only then.
    */
   public EpoxyClickDispatcher(int kind, Object target, Object data) {
      this.kind = kind;
      this.target = target;
      this.data = data;
   }

   @Override
   public void onFragmentResult(String requestKey, Bundle result) {
      int stable = BackgroundGenerationActivity.stable;
      // Only a true "data" flag triggers work; a missing key counts as false, and requestKey is
      // not consulted, so any result delivered to this listener is judged by that flag alone.
      boolean hasData = result.getBoolean("data", false);
      if (hasData) {
         BackgroundGenerationActivity backgroundGenerationActivity = (BackgroundGenerationActivity) this.target;
         // Runs ApplyTemplateCoroutine with the stored Template in the activity's lifecycle scope,
         // so the work is cancelled when the activity is destroyed.
         BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(backgroundGenerationActivity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ApplyTemplateCoroutine(backgroundGenerationActivity, (Template) this.data, null));
      }
   }

   @Override
   public void onClick(EpoxyModel model, Object holder, View itemView, int position) {

      // Every case returns right after its handler call, so no branch falls through into the next.
      switch (this.kind) {
         case 0:
            // Colour swatch in the background selection list: the String data goes to
            // BackgroundSelectionController.onColorItemClick.
            ColorItemView colorItemView = (ColorItemView) holder;
            ColorItemModel colorItemModel = (ColorItemModel) model;
            BackgroundSelectionController backgroundSelectionController = (BackgroundSelectionController) this.target;
            String str = (String) this.data;
            BackgroundSelectionController.onColorItemClick(backgroundSelectionController, str, colorItemModel, colorItemView, itemView, position);
            return;
         case 1:
            // Same view and model types as kind 0, but routed to
            // ColorEpoxyController.onColorClick, so the kind alone picks which controller handles
            // a colour tap.
            ColorItemView colorEpoxyHolder = (ColorItemView) holder;
            ColorItemModel colorEpoxyModel = (ColorItemModel) model;
            ColorEpoxyController colorEpoxyController = (ColorEpoxyController) this.target;
            String str2 = (String) this.data;
            ColorEpoxyController.onColorClick(colorEpoxyController, str2, colorEpoxyModel, colorEpoxyHolder, itemView, position);
            return;
         case 3:
            // Main menu background entry; kinds 3, 4 and 5 share EditorMainMenuEpoxyController as
            // target and differ in holder, model and menu item type.
            BackgroundMenuHolder backgroundMenuHolder = (BackgroundMenuHolder) holder;
            BackgroundMenuModel backgroundMenuModel = (BackgroundMenuModel) model;
            EditorMainMenuEpoxyController editorMainMenuEpoxyController = (EditorMainMenuEpoxyController) this.target;
            EditorMenuBackgroundItem editorMenuBackgroundItem = (EditorMenuBackgroundItem) this.data;
            EditorMainMenuEpoxyController.onBackgroundItemClick(editorMainMenuEpoxyController, editorMenuBackgroundItem, backgroundMenuModel, backgroundMenuHolder, itemView, position);
            return;
         case 4:
            // Main menu image entry, forwarded to onImageItemClick with its EditorMenuImageItem.
            ImageMenuHolder imageMenuHolder = (ImageMenuHolder) holder;
            ImageMenuModel imageMenuModel = (ImageMenuModel) model;
            EditorMainMenuEpoxyController editorMainMenuEpoxyController2 = (EditorMainMenuEpoxyController) this.target;
            EditorMenuImageItem editorMenuImageItem = (EditorMenuImageItem) this.data;
            EditorMainMenuEpoxyController.onImageItemClick(editorMainMenuEpoxyController2, editorMenuImageItem, imageMenuModel, imageMenuHolder, itemView, position);
            return;
         case 5:
            // Main menu text entry, forwarded to onTextItemClick with its EditorMenuTextItem.
            TextMenuHolder textMenuHolder = (TextMenuHolder) holder;
            TextMenuModel textMenuModel = (TextMenuModel) model;
            EditorMainMenuEpoxyController editorMainMenuEpoxyController3 = (EditorMainMenuEpoxyController) this.target;
            EditorMenuTextItem editorMenuTextItem = (EditorMenuTextItem) this.data;
            EditorMainMenuEpoxyController.onTextItemClick(editorMainMenuEpoxyController3, editorMenuTextItem, textMenuModel, textMenuHolder, itemView, position);
            return;
         case 6:
            // Gallery album tap: the SnapAlbum data reaches
            // GalleryCategoryController.onAlbumClick.
            GalleryItemView galleryItemView = (GalleryItemView) holder;
            GalleryItemModel galleryItemModel = (GalleryItemModel) model;
            GalleryCategoryController galleryCategoryController = (GalleryCategoryController) this.target;
            SnapAlbum imageCommand = (SnapAlbum) this.data;
            GalleryCategoryController.onAlbumClick(galleryCategoryController, imageCommand, galleryItemModel, galleryItemView, itemView, position);
            return;
         case 7:
            // Stock collection tap, forwarded with its StockCollectionItem.
            StockCollectionItemView stockCollectionItemView = (StockCollectionItemView) holder;
            StockCollectionItemModel stockCollectionItemModel = (StockCollectionItemModel) model;
            StockCollectionController stockCollectionController = (StockCollectionController) this.target;
            StockCollectionItem stockCollectionItem = (StockCollectionItem) this.data;
            StockCollectionController.onItemClick(stockCollectionController, stockCollectionItem, stockCollectionItemModel, stockCollectionItemView, itemView, position);
            return;
         case 8:
            // Stock photo tap; the model is cast before the holder here, which changes only which
            // cast fails first on a mismatch.
            StockPhotoItemModel stockPhotoItemModel = (StockPhotoItemModel) model;
            StockPhotoItemHolder stockPhotoItemHolder = (StockPhotoItemHolder) holder;
            StockPhotoController stockPhotoController = (StockPhotoController) this.target;
            StockPhotoItem stockPhotoItem = (StockPhotoItem) this.data;
            StockPhotoController.onItemClick(stockPhotoController, stockPhotoItem, stockPhotoItemModel, stockPhotoItemHolder, itemView, position);
            return;
         default:
            // Catch-all for every unlisted kind: the arguments must be a tab model, holder,
            // controller and BottomNavTab, or the casts throw.
            BottomNavTabModel bottomNavTabModel = (BottomNavTabModel) model;
            BottomNavTabHolder bottomNavTabHolder = (BottomNavTabHolder) holder;
            TabEpoxyController tabEpoxyController = (TabEpoxyController) this.target;
            BottomNavTab bottomNavTab = (BottomNavTab) this.data;
            TabEpoxyController.onTabClick(tabEpoxyController, bottomNavTab, bottomNavTabModel, bottomNavTabHolder, itemView, position);
      }
   }
}
