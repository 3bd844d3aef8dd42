package ixvelio.app.remove.screen.removebg.crop;

import android.content.Context;
import android.graphics.Bitmap;

import app.auth.IxveLioApi;

import app.subscription.SubscriptionViewModel;

import app.account.BillingManager;
import data.DataRepository;
import app.account.ImageUtils;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class CropImageViewModel extends SubscriptionViewModel {

   public final MutableStateFlow uiState;

   /**
    * Starts as null, so collectors first receive null until an event is set.
    */
   public final MutableStateFlow cropEvents;

   public String sourcePath;

   public String resultPath;

   public CropImageViewModel(ImageUtils imageUtils, BillingManager billingManager, Context context, IxveLioApi editorApi, DataRepository repository) {
      super(imageUtils, billingManager, context, editorApi);
      this.repository = repository;
      this.uiState = StateFlowKt.MutableStateFlow(new CropUiState());
      this.cropEvents = StateFlowKt.MutableStateFlow(null);

      // Fill the state with the available crop ratios
      Object value;
      CropUiState curr;
      List aspectRatios;
      // Compare-and-set loop: if another writer changes the state between the read and the set, it
      // retries with the fresh value.
      do {
         value = this.uiState.getValue();
         curr = (CropUiState)value;

         // Eight entries in display order, with FREE and ORIGINAL ahead of the fixed ratios.
         AspectRatio2[] elements = new AspectRatio2[]{
            CropRatioConstants.FREE, CropRatioConstants.ORIGINAL, new FixedRatio(1, 1), new FixedRatio(2, 3),
            new FixedRatio(3, 4), new FixedRatio(16, 9), new FixedRatio(3, 2), new FixedRatio(4, 3)
         };

         aspectRatios = CollectionsKt.listOf(elements);
      } while (!this.uiState.compareAndSet(value, curr.copy(aspectRatios)));
   }

   public final DataRepository repository;

   /**
    * Crops the image at sourcePath to ratio: a fixed ratio keeps the largest centred box of its
    * shape, FREE and ORIGINAL keep the whole image. The crop is saved as a PNG whose path becomes
    * resultPath and the crop event. Null when the image can't be read or written.
    */
   public final String crop(AspectRatio2 ratio) {
      Bitmap source;
      try {
         source = ImageUtils.INSTANCE.decodeFile(this.sourcePath);
      } catch (Exception e) {
         return null;
      }

      int width = source.getWidth();
      int height = source.getHeight();
      if (ratio instanceof FixedRatio) {
         FixedRatio fixed = (FixedRatio)ratio;
         // Wider than the ratio: the full height stays; otherwise the full width.
         if ((long)width * fixed.aspectRatioY > (long)height * fixed.aspectRatioX) {
            width = height * fixed.aspectRatioX / fixed.aspectRatioY;
         } else {
            height = width * fixed.aspectRatioY / fixed.aspectRatioX;
         }
      }

      Bitmap cropped = Bitmap.createBitmap(source, (source.getWidth() - width) / 2, (source.getHeight() - height) / 2, width, height);
      String path = ImageUtils.INSTANCE.saveTempBitmap(cropped, "crop", Bitmap.CompressFormat.PNG);
      if (path != null) {
         this.resultPath = path;
         this.cropEvents.setValue(path);
      }

      return path;
   }
}
