/*
 * Parses a playlist XML stream into an ItemListResult with a total count and one ListItem per
 * playlistElement. Each item is pre-filled with the uid, collection, playlist id and source given
 * at construction, then completed from its child tags. Those include a download URI rebuilt from
 * the repository path using config values and the session's user uid. Link handling runs only when
 * uid is non-empty. Per-item links and extra attributes build up in a list and a map that are
 * handed to the item and replaced at its closing tag.
 */
package app.xml;

import android.text.TextUtils;
import android.util.Xml;

import com.google.auto.factory.AutoFactory;
import com.google.auto.factory.Provided;
import com.bridato.syncdrive.android.model.util.DataConverter;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.ixvavio.repo.Link;
import com.minonia.mobilecomponents.android.ixvavio.repo.Path;

import apiconfig.SncConfigManager;
import app.items.ItemListResult;
import app.items.ListItem;
import auth2.AuthSession;

import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

@AutoFactory(allowSubclasses = true)
public final class PlaylistParser extends XmlParserBase {
	private final SncConfigManager appConfig;
	private final AuthSession userInfo;
	private final String uid;
	private final String playlistId;
	private final String collection;
	private final String source;

	public PlaylistParser(
            @Provided DataConverter settings,
            @Provided Logger logger,
            @Provided SncConfigManager appConfig,
            @Provided AuthSession userInfo,
            InputStream inputStream,
            String uid,
            String playlistId,
            String collection,
            String source) {

		super(settings, logger, inputStream);

		this.appConfig = appConfig;
		this.userInfo = userInfo;
		this.uid = uid;
		this.playlistId = playlistId;
		this.collection = collection;
		this.source = source;
	}

	public final ItemListResult parsePlaylist() throws IOException, XmlPullParserException {

		ItemListResult results = new ItemListResult();
		// Null until the START_DOCUMENT event, which the pull parser reports first after setInput,
		// so the list exists before any item is added.
		ArrayList<ListItem> items = null;
		ArrayList<Link> links = new ArrayList<Link>();
		// Links of the current item; replaced by a new list at each closing playlistElement so
		// items never share one.
		ArrayList<Link> playlistLinks = new ArrayList<Link>();
		XmlPullParser xmlPullParser = Xml.newPullParser();
		Map<String, String> systemAttributeMap = new HashMap<String, String>();
		try {
		xmlPullParser.setInput(inputStream, null);
		int evt = xmlPullParser.getEventType();
		String tagName;
		ListItem listItem = null;

		while (XmlPullParser.END_DOCUMENT != evt) {
			switch (evt) {
			case XmlPullParser.START_DOCUMENT:
				items = new ArrayList<>();
				break;
			case XmlPullParser.START_TAG:
				tagName = xmlPullParser.getName();

				// Runs only before the first playlistElement, because listItem is never reset to
				// null, so every later link tag takes the per-item branch.
				if (null == listItem && tagName.equalsIgnoreCase("link") && !(isUidEmpty())) {
					// Links that appear before any playlist element
					final String contentType = xmlPullParser.getAttributeValue(null, "type");
					final String rel = xmlPullParser.getAttributeValue(null, "rel");
					String path = xmlPullParser.getAttributeValue(null, "href");
					final String acceptedWidth = xmlPullParser.getAttributeValue("http://alternate.bridato.com/ns/1.0",
							"width");

					if (path == null) {
						path = xmlPullParser.nextText();
					}
					links.add(new Link(path, rel, contentType, acceptedWidth));
				}

				if (tagName.equalsIgnoreCase("playlist")) {
					final String totalCount = xmlPullParser.getAttributeValue(null, "totalCount");
					// An unparsable totalCount resets the count rather than aborting the parse.
					try {
						results.setTotalCount(settings.parseLongOrThrow(totalCount));
					}
					catch (ParseException e) {
						results.resetTotalCount();
					}
				}

				if (tagName.equalsIgnoreCase("playlistElement")) {
					listItem = new ListItem();
                    listItem.setUid(uid);
                    listItem.setCollection(collection);
                    listItem.setPlaylistId(playlistId);
                    listItem.setSource(source);
				}
				else if (null != listItem) {

					if (tagName.equalsIgnoreCase("link") && !(isUidEmpty())) {
						String path = "";
						final String contentType = xmlPullParser.getAttributeValue("http://alternate.bridato.com/ns/1.0",
								"mimeType");
						final String rel = xmlPullParser.getAttributeValue(null, "rel");
						final String acceptedWidth = xmlPullParser.getAttributeValue("http://alternate.bridato.com/ns/1.0",
								"width");
						// A JPEG link sized exactly to the configured recipe width and height is a
						// thumbnail: text such as cid:abc stores abc as the thumbnail id and adds
						// no link, since path stays empty. Any other link is kept when its text is
						// non-empty.
						if (contentType != null && contentType.equalsIgnoreCase("image/jpeg")) {
							final String acceptedHeight = xmlPullParser.getAttributeValue(
									"http://alternate.bridato.com/ns/1.0", "height");

							if (acceptedWidth != null && acceptedHeight != null
									&& acceptedWidth.equals(Integer.toString(this.appConfig.getRecipeWidth()))
									&& acceptedHeight.equals(Integer.toString(this.appConfig.getRecipeHeight()))) {

								final String uri = xmlPullParser.nextText();
								if (uri.startsWith("cid:")) {
									listItem.setThumbnailCid(uri.substring("cid:".length(), uri.length()));
								}
							}
							else {
								path = xmlPullParser.nextText();
							}
						}
						else {
							path = xmlPullParser.nextText();
						}
						if (null != path && !path.isEmpty()) {
							playlistLinks.add(new Link(path, rel, contentType, acceptedWidth));
						}
					}

					if (tagName.equalsIgnoreCase("filename")) {
						listItem.setFileName(xmlPullParser.nextText());
					}

					if (tagName.equalsIgnoreCase("mimeType")) {
						listItem.setMimeType(xmlPullParser.nextText());
					}

					// Three known names map to item fields; any other name goes into the attribute
					// map, where a repeated name keeps its last value.
					if (tagName.equalsIgnoreCase("fileAttribute")) {
						if (xmlPullParser.getAttributeValue(null, "name").equalsIgnoreCase("contentPermissions")) {
							listItem.setContentPermissions(xmlPullParser.nextText());
						}
						else {
							if (xmlPullParser.getAttributeValue(null, "name")
									.equalsIgnoreCase("contentPermissionsDetail")) {
								listItem.setContentPermissionsDetail(xmlPullParser.nextText());
							}
							else {
								if (xmlPullParser.getAttributeValue(null, "name").equalsIgnoreCase("CI_COMPLETE")) {
									listItem.setCiComplete(xmlPullParser.nextText());
								}
								else {
									systemAttributeMap
											.put(xmlPullParser.getAttributeValue(null, "name"), xmlPullParser.nextText());
								}
							}
						}
					}

					if (tagName.equalsIgnoreCase("contentToken")) {
						listItem.setContentToken(xmlPullParser.nextText());
					}
					if ("uri".equalsIgnoreCase(tagName)) {
						listItem.setUri(xmlPullParser.nextText());
					}
					if ("checksum".equals(tagName)) {
						listItem.setChecksum(xmlPullParser.nextText());
					}

					// Text such as photos:/a/b.jpg splits at :/ into the repository photos and the
					// path /a/b.jpg. The path gains a leading slash unless it starts with / or
					// %2F, and is URL-encoded into a content URL built from config parts and the
					// user uid. Text with no :/ after position 0 is used unchanged.
					if (tagName.equalsIgnoreCase("repositoryPath")) {
                        String repoName = "";
                        String path = "";
                        String uri = xmlPullParser.nextText();
						int firstIdxRepo = uri.indexOf(":/");
						String fileUri;
						if (firstIdxRepo > 0) {
							repoName = uri.substring(0, firstIdxRepo);
							path = uri.substring(firstIdxRepo + 2);
							if (!path.startsWith("/") && !path.startsWith("%2F")) {
                                path = "/" + path;
                            }
							fileUri = this.appConfig.getUploadUrl() + this.appConfig.getUserPathPrefix() + userInfo.getUserUid()
									+ this.appConfig.getRepositoryPathSuffix() + repoName + this.appConfig.getFilePath()
									+ this.appConfig.getContentParam() + "?" + "path=" + settings.encodeUrl(path, false);
						}
						else {
							fileUri = uri;
						}

						// The index is incremented first so the parent starts after the colon. For
						// photos:/a/b.jpg, 6 becomes 7 and the last slash is 9, giving /a. For
						// photos:/b.jpg the last slash is 7, which is not above 7, giving /.
						int lastIdx = uri.lastIndexOf('/');
						if (lastIdx > 0 && lastIdx > ++firstIdxRepo) {
                            listItem.setParentPath(uri.substring(firstIdxRepo, lastIdx));
						}
						else {
                            listItem.setParentPath("/");
						}

						listItem.setRepository(repoName);

						new Path(fileUri);
						// The item's first link takes the file URI, keeping its rel, type and
						// width. The URI is empty only when the repositoryPath text is empty; it
						// is then derived from the old link's path by swapping the playlist
						// content segment for the repository file segment and ext for api.
						if (!playlistLinks.isEmpty()) {
							Link oldPlaylistLink = playlistLinks.get(0);
							if (fileUri.isEmpty()) {
								fileUri = oldPlaylistLink.getPath().replaceAll("(playlist/\\w+/content)",
										"repository" + "/" + repoName + "/file").replace("/dv/ext/user/",
										"/dv/api/user/");
							}
							playlistLinks.set(0, new Link(fileUri, oldPlaylistLink.getRel(),
									oldPlaylistLink.getContentType(), oldPlaylistLink.getWidth()));
						}
					}

					// Non-numeric size text throws NumberFormatException, which this method does
					// not catch.
					if (tagName.equalsIgnoreCase("size")) {
                        listItem.setSize(Long.parseLong(xmlPullParser.nextText()));
					}

					if (tagName.equalsIgnoreCase("order")) {
						settings.localizeNumber(xmlPullParser.nextText());
					}

					if (tagName.equalsIgnoreCase("extension")) {
                        listItem.setExtension(xmlPullParser.nextText());
					}

					if (tagName.equalsIgnoreCase("title")) {
                        listItem.setTitle(xmlPullParser.nextText());
					}

					if (tagName.equalsIgnoreCase("artist")) {
                        listItem.setArtist(xmlPullParser.nextText());
					}
				}

				break;
			case XmlPullParser.END_TAG:
				tagName = xmlPullParser.getName();

				// Links are attached only with a non-empty uid, matching where they are collected;
				// the attribute map is always attached and then replaced.
				if (tagName.equalsIgnoreCase("playlistElement") && null != listItem) {
					if (!(isUidEmpty())) {
						listItem.setLinks(playlistLinks);
						playlistLinks = new ArrayList<Link>();
					}
					listItem.setAttributes(systemAttributeMap);
					systemAttributeMap = new HashMap<String, String>();
					items.add(listItem);
				}
			}
			evt = xmlPullParser.next();
			// Items are set on the result only when the next event ends the document.
			if (XmlPullParser.END_DOCUMENT == evt) {
				isUidEmpty();
				results.setItems(items);
			}
		}
		}
		finally {
			closeStream();
		}
		return results;
	}

	/**
	 * True for a null or empty uid; this gates all link handling.
	 */
	final boolean isUidEmpty() {
		return TextUtils.isEmpty(this.uid);
	}
}
