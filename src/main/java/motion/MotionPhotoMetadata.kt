/*
 * Stores five Long values as public JVM fields, named for photo and video start positions and
 * sizes plus a photo presentation timestamp, and gives the class value semantics. equals compares
 * all five fields, hashCode mixes the same five so equal instances hash alike, and toString prints
 * each one as name=value.
 */
package motion

import t2.z_2

/** Class to include metadata of Motion Photo.  */
class MotionPhotoMetadata (@JvmField val photoStartPosition: Long,  
                                    @JvmField val photoSize: Long,  
                                    @JvmField val photoPresentationTimestampUs: Long, 
                                    @JvmField val videoStartPosition: Long,  
                                    @JvmField val videoSize: Long
) : z_2 {


    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // The exact runtime class is compared, so null or an object of any other type is unequal.
        if (other == null || other::class.java != MotionPhotoMetadata::class.java) {
            return false
        }
        val otherMotionPhotoMetadata = other as MotionPhotoMetadata
        return (photoStartPosition == otherMotionPhotoMetadata.photoStartPosition
                && photoSize == otherMotionPhotoMetadata.photoSize
                && photoPresentationTimestampUs == otherMotionPhotoMetadata.photoPresentationTimestampUs
                && videoStartPosition == otherMotionPhotoMetadata.videoStartPosition
                && videoSize == otherMotionPhotoMetadata.videoSize)
    }

    override fun hashCode(): Int {
        // Seed 17, then multiply by 31 and add each field hash in order; with all five fields zero
        // the result is 486695567.
        var result = 17
        result = 31 * result + photoStartPosition.hashCode()
        result = 31 * result + photoSize.hashCode()
        result = 31 * result + photoPresentationTimestampUs.hashCode()
        result = 31 * result + videoStartPosition.hashCode()
        result = 31 * result + videoSize.hashCode()
        return result
    }

    override fun toString(): String {
        return ("Motion photo metadata: "
                + "photoStartPosition="
                + photoStartPosition
                + ", photoSize="
                + photoSize
                + ", photoPresentationTimestampUs="
                + photoPresentationTimestampUs
                + ", videoStartPosition="
                + videoStartPosition
                + ", videoSize="
                + videoSize)
    }
}
