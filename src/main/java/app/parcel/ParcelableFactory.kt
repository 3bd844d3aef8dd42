/*
 * Rebuilds many unrelated Parcelable types from a Parcel through a single Parcelable.Creator,
 * choosing the type by the integer fixed at construction. createFromParcel does this in one of two
 * ways. It either hands the parcel to the type's own parcel constructor or CREATOR, or reads
 * primitives, strings and nested parcelables by hand, in exactly the order the matching writer
 * produced them. newArray allocates a null-filled array keyed by the same selector, so one
 * instance's two methods agree on the type. Any selector outside 0 to 28, negatives included,
 * falls through to MediaBrowserCompat.MediaItem in both methods.
 */
package app.parcel

import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.support.v4.media.MediaBrowserCompat
import androidx.media3.exoplayer.offline.DownloadRequest
import androidx.media3.exoplayer.scheduler.Requirements
import androidx.paging.compose.PagingPlaceholderKey
import com.facebook.share.internal.ShareFeedContent
import com.facebook.share.model.AppGroupCreationContent
import com.facebook.share.model.CameraEffectArguments
import com.facebook.share.model.CameraEffectTextures
import com.facebook.share.model.GameRequestContent
import com.facebook.share.model.ShareCameraEffectContent
import com.facebook.share.model.ShareHashtag
import com.facebook.share.model.ShareLinkContent
import com.facebook.share.model.ShareMediaContent
import com.facebook.share.model.ShareMessengerURLActionButton
import com.facebook.share.model.SharePhoto
import com.facebook.share.model.SharePhotoContent
import com.facebook.share.model.ShareStoryContent
import com.facebook.share.model.ShareVideo
import com.facebook.share.model.ShareVideoContent
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader
import com.google.firebase.dynamiclinks.internal.DynamicLinkData
import media.MediaKind
import share.ParamsBuilder
import ixvelio.app.remove.customview.layer.editor.TextStyleBuilder
import ixvelio.app.remove.data.CompareViewAsset
import ixvelio.app.remove.data.FeedItemData
import ixvelio.app.remove.data.SaveImageResult
import ixvelio.app.remove.screen.home.service.model.HomeServiceUseCaseItem
import ixvelio.app.remove.screen.picker.data.AssetPickerConfig
import ixvelio.app.remove.screen.picker.data.SelectionType
import ixvelio.app.remove.melvovan.screen.editor.common.LayerTransformInfo
import ixvelio.app.remove.melvovan.screen.editor.main.menu.EditorMenuBackgroundItem
import ixvelio.app.remove.melvovan.screen.editor.main.model.LayerOutline
import ixvelio.app.remove.melvovan.screen.editor.main.model.LayerShadow
import ixvelio.app.remove.melvovan.screen.home.MelvoVanRemoveBackgroundItem
import ixvelio.app.remove.melvovan.screen.removebg.RemovedImageData

/**
 * Parcelable creator shared by several types; [field_id] selects the type that is read or allocated.
 */
class ParcelableFactory(val field_id: Int) : Parcelable.Creator<Any> {

    /**
     * The parcel must be positioned at the start of the selected object's data. On return it sits
     * just after the last value read, so each branch must consume exactly what the writer wrote,
     * or every later read from the same parcel shifts.
     */
    override fun createFromParcel(parcel: Parcel): Any {
        return when (field_id) {
            // Reads thirteen values in fixed order: five floats, four ints, two ints turned into
            // booleans where any non-zero value is true, then two more ints.
            0 -> LayerTransformInfo(
                parcel.readFloat(), parcel.readFloat(), parcel.readFloat(),
                parcel.readFloat(), parcel.readFloat(), parcel.readInt(), parcel.readInt(),
                parcel.readInt(), parcel.readInt(), parcel.readInt() != 0, parcel.readInt() != 0,
                parcel.readInt(), parcel.readInt()
            )

            // Selectors 1 to 5 and 7 to 15 let the type's own parcel constructor consume its
            // fields.
            1 -> ShareFeedContent(parcel)
            2 -> AppGroupCreationContent(parcel)
            3 -> CameraEffectArguments(parcel)
            4 -> CameraEffectTextures(parcel)
            5 -> GameRequestContent(parcel)
            6 -> {
                // The constructor reads the shared base part first, and this branch then reads one
                // string and two nested parcelables after it.
                val content = ShareCameraEffectContent(parcel)
                content.g = parcel.readString()
                // The nested arguments are copied into a fresh builder and rebuilt, so content.h
                // is set to a new object even when the parcel held null, using a builder that
                // stays empty in that case.
                val argumentsBuilder = ParamsBuilder(0)
                val arguments = parcel.readParcelable<CameraEffectArguments>(
                    CameraEffectArguments::class.java.classLoader
                )
                if (arguments != null) {
                    // Copies every entry of the parcelled object's map into the builder; a null
                    // parcelable skips this and leaves the builder empty.
                    argumentsBuilder.params.putAll(arguments.a)
                }
                content.h = CameraEffectArguments(argumentsBuilder)
                // Same copy-and-rebuild step for the textures, with its own builder, so content.i
                // is never left null by this branch.
                val texturesBuilder = ParamsBuilder(1)
                val textures = parcel.readParcelable<CameraEffectTextures>(
                    CameraEffectTextures::class.java.classLoader
                )
                if (textures != null) {
                    texturesBuilder.params.putAll(textures.a)
                }
                content.i = CameraEffectTextures(texturesBuilder)
                content
            }

            7 -> ShareHashtag(parcel)
            8 -> ShareLinkContent(parcel)
            9 -> ShareMediaContent(parcel)
            10 -> ShareMessengerURLActionButton(parcel)
            11 -> SharePhoto(parcel)
            12 -> SharePhotoContent(parcel)
            13 -> ShareStoryContent(parcel)
            14 -> ShareVideo(parcel)
            15 -> ShareVideoContent(parcel)
            // Reads a string, a Uri, a string and an int, then a nested LayerTransformInfo through
            // its CREATOR. That object has no presence flag, so the writer must always write one.
            // Then come two booleans, the nested shadow and outline, and a final string.
            16 -> EditorMenuBackgroundItem(
                parcel.readString(),
                parcel.readParcelable<Uri>(EditorMenuBackgroundItem::class.java.classLoader),
                parcel.readString(), parcel.readInt(), LayerTransformInfo.CREATOR.createFromParcel(parcel),
                parcel.readInt() != 0, parcel.readInt() != 0, LayerShadow.CREATOR.createFromParcel(parcel),
                LayerOutline.CREATOR.createFromParcel(parcel), parcel.readString()
            )

            17 -> DownloadRequest(parcel)
            // Requirements is rebuilt from one int; PagingPlaceholderKey below likewise takes a
            // single int.
            18 -> Requirements(parcel.readInt())
            // Reads nine values: strings except at positions 3 and 6, which are ints read as
            // booleans.
            19 -> HomeServiceUseCaseItem(
                parcel.readString(), parcel.readString(), parcel.readInt() != 0,
                parcel.readString(), parcel.readString(), parcel.readInt() != 0, parcel.readString(),
                parcel.readString(), parcel.readString()
            )

            20 -> PagingPlaceholderKey(parcel.readInt())
            21 -> {
                // Safe-parcel format: fields are read by id until the object's end position.
                val end = SafeParcelReader.validateObjectHeader(parcel)
                // These defaults survive when the matching field id never appears. A parcel
                // holding only field 1 yields null for the second string, bundle and uri, and 0
                // for both numbers.
                var firstString: String? = null
                var intValue = 0
                var longValue = 0L
                var secondString: String? = null
                var bundle: Bundle? = null
                var uri: Uri? = null
                // Reads headers until the position reaches the end returned by the header check;
                // each SafeParcelReader call advances past the field it read.
                while (parcel.dataPosition() < end) {
                    val header = SafeParcelReader.readHeader(parcel)
                    // Field ids 1 to 6 map to the six locals. Any other id is skipped using the
                    // size in its header, so a parcel carrying extra fields still parses.
                    when (SafeParcelReader.getFieldId(header)) {
                        1 -> firstString = SafeParcelReader.createString(parcel, header)
                        2 -> secondString = SafeParcelReader.createString(parcel, header)
                        3 -> intValue = SafeParcelReader.readInt(parcel, header)
                        4 -> longValue = SafeParcelReader.readLong(parcel, header)
                        5 -> bundle = SafeParcelReader.createBundle(parcel, header)
                        6 -> uri = SafeParcelReader.createParcelable(parcel, header, Uri.CREATOR)
                        else -> SafeParcelReader.skipUnknownField(parcel, header)
                    }
                }
                // Fails with SafeParcelReader's parse exception if a field read ran past the
                // declared end instead of stopping on it.
                SafeParcelReader.ensureAtEnd(parcel, end)
                val data = DynamicLinkData()
                // Field id 1 goes to a, 2 to b, 3 to c, 4 to d, 5 to e and 6 to f.
                data.a = firstString
                data.b = secondString
                data.c = intValue
                data.d = longValue
                data.e = bundle
                data.f = uri
                data
            }

            22 -> {
                // Both Uris are read with this class's loader, first and second in writer order.
                val uri = parcel.readParcelable<Uri>(MelvoVanRemoveBackgroundItem::class.java.classLoader)
                val secondUri = parcel.readParcelable<Uri>(MelvoVanRemoveBackgroundItem::class.java.classLoader)
                val list: ArrayList<Int>?
                if (parcel.readInt() == 0) {
                    list = null
                } else {
                    val count = parcel.readInt()
                    list = ArrayList(count)
                    for (i in 0 until count) {
                        list.add(parcel.readInt())
                    }
                }
                // The trailing string is read after the list, so a wrong count above would
                // misplace it.
                val text = parcel.readString()
                MelvoVanRemoveBackgroundItem(uri, secondUri, list, text)
            }

            // After a string, a float and an int come five optional ints, each preceded by a flag.
            // A zero flag yields null without reading a value. For example, 1, 5, 0 gives 5 for
            // the first and null for the second, and the next int belongs to the third.
            23 -> TextStyleBuilder(
                parcel.readString(), parcel.readFloat(), parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt()
            )

            24 -> CompareViewAsset(parcel.readString(), parcel.readString())
            // Eight strings are followed by an optional CompareViewAsset, read inline through its
            // CREATOR only when its flag is non-zero.
            25 -> FeedItemData(
                parcel.readString(), parcel.readString(), parcel.readString(),
                parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else CompareViewAsset.CREATOR.createFromParcel(parcel)
            )

            // Two Uris, read in writer order with this class's loader.
            26 -> SaveImageResult(
                parcel.readParcelable<Uri>(SaveImageResult::class.java.classLoader),
                parcel.readParcelable<Uri>(SaveImageResult::class.java.classLoader)
            )

            // Reads five Uris, then two Rects, then a string and a final Uri. Any change in order
            // or count on the writing side breaks every later value.
            27 -> RemovedImageData(
                parcel.readParcelable<Uri>(RemovedImageData::class.java.classLoader),
                parcel.readParcelable<Uri>(RemovedImageData::class.java.classLoader),
                parcel.readParcelable<Uri>(RemovedImageData::class.java.classLoader),
                parcel.readParcelable<Uri>(RemovedImageData::class.java.classLoader),
                parcel.readParcelable<Uri>(RemovedImageData::class.java.classLoader),
                parcel.readParcelable<Rect>(RemovedImageData::class.java.classLoader),
                parcel.readParcelable<Rect>(RemovedImageData::class.java.classLoader), parcel.readString(),
                parcel.readParcelable<Uri>(RemovedImageData::class.java.classLoader)
            )

            // The second value is an enum name. A null string throws NullPointerException on the
            // !!, and a name not in MediaKind makes valueOf throw IllegalArgumentException.
            28 -> AssetPickerConfig(
                parcel.readString(), MediaKind.valueOf(parcel.readString()!!),
                parcel.readParcelable<SelectionType>(AssetPickerConfig::class.java.classLoader),
                parcel.readInt() != 0, parcel.readInt() != 0
            )

            else -> MediaBrowserCompat.MediaItem(parcel)
        }
    }

    /**
     * Allocates a null-filled array whose runtime element type is the selected class. The cast to
     * Array<Any?> is unchecked, so storing an object of another type into it throws
     * ArrayStoreException. A negative size throws NegativeArraySizeException.
     */
    override fun newArray(size: Int): Array<Any?> {
        return when (field_id) {
            // Each selector here mirrors the same branch of createFromParcel, so arrays and
            // objects produced by one instance share a type.
            0 -> arrayOfNulls<LayerTransformInfo>(size) as Array<Any?>
            1 -> arrayOfNulls<ShareFeedContent>(size) as Array<Any?>
            2 -> arrayOfNulls<AppGroupCreationContent>(size) as Array<Any?>
            3 -> arrayOfNulls<CameraEffectArguments>(size) as Array<Any?>
            4 -> arrayOfNulls<CameraEffectTextures>(size) as Array<Any?>
            5 -> arrayOfNulls<GameRequestContent>(size) as Array<Any?>
            6 -> arrayOfNulls<ShareCameraEffectContent>(size) as Array<Any?>
            7 -> arrayOfNulls<ShareHashtag>(size) as Array<Any?>
            8 -> arrayOfNulls<ShareLinkContent>(size) as Array<Any?>
            9 -> arrayOfNulls<ShareMediaContent>(size) as Array<Any?>
            10 -> arrayOfNulls<ShareMessengerURLActionButton>(size) as Array<Any?>
            11 -> arrayOfNulls<SharePhoto>(size) as Array<Any?>
            12 -> arrayOfNulls<SharePhotoContent>(size) as Array<Any?>
            13 -> arrayOfNulls<ShareStoryContent>(size) as Array<Any?>
            14 -> arrayOfNulls<ShareVideo>(size) as Array<Any?>
            15 -> arrayOfNulls<ShareVideoContent>(size) as Array<Any?>
            16 -> arrayOfNulls<EditorMenuBackgroundItem>(size) as Array<Any?>
            17 -> arrayOfNulls<DownloadRequest>(size) as Array<Any?>
            18 -> arrayOfNulls<Requirements>(size) as Array<Any?>
            19 -> arrayOfNulls<HomeServiceUseCaseItem>(size) as Array<Any?>
            20 -> arrayOfNulls<PagingPlaceholderKey>(size) as Array<Any?>
            // Selector 21 allocates DynamicLinkData, matching the safe-parcel branch that builds
            // that type field by field.
            21 -> arrayOfNulls<DynamicLinkData>(size) as Array<Any?>
            22 -> arrayOfNulls<MelvoVanRemoveBackgroundItem>(size) as Array<Any?>
            23 -> arrayOfNulls<TextStyleBuilder>(size) as Array<Any?>
            24 -> arrayOfNulls<CompareViewAsset>(size) as Array<Any?>
            25 -> arrayOfNulls<FeedItemData>(size) as Array<Any?>
            26 -> arrayOfNulls<SaveImageResult>(size) as Array<Any?>
            27 -> arrayOfNulls<RemovedImageData>(size) as Array<Any?>
            // Selector 28 is the last explicit case; every other value allocates a
            // MediaBrowserCompat.MediaItem array, just as createFromParcel falls back to that
            // type.
            28 -> arrayOfNulls<AssetPickerConfig>(size) as Array<Any?>
            else -> arrayOfNulls<MediaBrowserCompat.MediaItem>(size) as Array<Any?>
        }
    }
}
