/*
 * Builds the people section of an album list. When asked for a loader, it queries the tagging
 * search provider for persons and wraps their faces in a TaggingAlbumHeader for the caller's
 * callback. Success and error both report through onSuccess, so the caller always receives a
 * group, empty when the search failed or found nobody.
 */
package app.tagging2

import android.content.Context
import com.minonia.android.search.api.provider.SearchFace
import com.minonia.android.search.api.provider.SearchParam
import com.minonia.android.search.api.provider.SearchPerson
import com.minonia.android.search.api.provider.SearchPersonsResult
import com.minonia.android.search.api.provider.SearchQuery
import com.minonia.android.search.api.provider.SearchResult
import com.minonia.pcloud.android.syncdrive.R
import app.model2.Section
import app.model2.SectionGroup
import app.model2.SectionListener
import app.tagging.TaggingSearchProvider
import callback.AlbumCallback
import app.producers.IntentFactory
import java.util.Objects

class PeopleSearchHeader(
    val context: Context,
    val intentFactory: IntentFactory,
    val searchProvider: TaggingSearchProvider,
    val thumbnailProvider: ThumbnailProvider) : Section {

    /**
     * The integer properties return a string resource id and two drawable resource ids; the title
     * is always empty.
     */
    override val title: String
        get() {return ""}
    override val position: Int
        get() {return R.string.tagging_album_people_title}
    override val index: Int
        get() {return R.drawable.tagging_album_ic_people}
    override val size: Int
        get() {return R.drawable.tagging_album_empty_thb_people}

    /**
     * Registration is a no-op, so no listener is ever notified by this section.
     */
    override fun addListener(listener: SectionListener) {
        return
    }

    override fun removeListener(listener: SectionListener) {
        return
    }

    override fun setLoader(callback: AlbumCallback<SectionGroup>) {
        Objects.requireNonNull(searchProvider)
        searchProvider.searchPersons(
            SearchQuery(R.id.tagging_search_provider_id, 0, "", ""),
            SearchParam(4, null),
            PeopleSearchCallback(callback, this)
        )
    }

    /**
     * Receives the header itself so the result group can reuse its context, factory and providers
     * and point back to it as its section.
     */
    class PeopleSearchCallback(private val callback: AlbumCallback<SectionGroup>,
                               private val header: PeopleSearchHeader): AlbumCallback<SearchPersonsResult> {
        override fun onSuccess(response: SearchPersonsResult) {
            val response = response as SearchPersonsResult
            val faces = ArrayList<SearchFace>()
            // Faces are collected in result order, e.g. three persons give a list of three faces;
            // an empty result gives an empty list.
            if (!response.isEmpty) {
                @Suppress("UNCHECKED_CAST")
                val persons = response.content.items as List<SearchPerson>
                for (person in persons) {
                    faces.add(person.face)
                }
            }
            callback.onSuccess(TaggingAlbumHeader(header.context, header.intentFactory, header.searchProvider, header.thumbnailProvider, header, faces))
        }

        /**
         * The throwable is dropped and an empty TaggingAlbumHeader is delivered as a success, so
         * callers never see onError.
         */
        override fun onError(t: Throwable) {
            callback.onSuccess(
                TaggingAlbumHeader(
                    header.context,
                    header.intentFactory,
                    header.searchProvider,
                    header.thumbnailProvider,
                    header,
                    emptyList()
                )
            )
        }
    }
}
