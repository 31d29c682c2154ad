package ly.img.android.lannovo.backend.model.state.manager

import android.os.Parcel

/**
 * Base of an analytics tracker. It is added to a settings list and travels with it into the
 * editor; there it is attached to the session like any other settings object and follows the
 * editor's events. A tracker holds no edit of its own, so it never has changes.
 */
abstract class EventTracker : Settings<Enum<*>> {

    constructor() : super()

    protected constructor(parcel: Parcel?) : super(parcel)

    final override fun hasChanges(): Boolean = false
}
