/*
 * Looks up the files behind the given photo and video backup sources and adds up their byte
 * lengths per folder under a known storage root. It then gives each top-level folder a readable
 * size-range label. Files are first grouped into a local tree of MediaFolderSizeAttributeModel
 * nodes, and the labelling pass reads only the root entries. Nothing is kept between calls.
 */
package app.backup3

import android.content.Context
import app.melvilin.MediaFolderSizeAttributeModel
import com.minonia.android.features.melvilin.BackupPathHelper
import com.minonia.android.util.Logger
import com.minonia.pcloud.android.syncdrive.R
import java.io.File

/**
 * Groups the files of the backup sources by their folder below the storage root
 * and labels each group with the size range it falls into.
 */
class BackupSourceGrouper(
    private val log: Logger,
    private val context: Context,
    private val backupPathHelper: BackupPathHelper,
) : BackupSourceMapper{

    /**
     * Patterns are tried in order and the first match wins. The emulated pattern must come first,
     * because the generic storage pattern also matches /storage/emulated/ and would leave the user
     * number as the folder name.
     */
    private val sourcePatterns = listOf(
        java.util.regex.Pattern.compile("/storage/emulated/\\d+/"),
        java.util.regex.Pattern.compile("/storage/[a-zA-Z0-9_\\-]+/"),
        java.util.regex.Pattern.compile("/mnt/[a-zA-Z0-9_\\-]+/")
    )


    override fun groupBackupSources(strings: List<String>) :  HashMap<String, String>{
        val fields = listOf(
            "photosSources",
            "videosSources"
        )
        val folderPathList: List<File> = backupPathHelper.queryFiles(fields, strings.toTypedArray())
        val rootVirtualList: HashMap<String, MediaFolderSizeAttributeModel> = HashMap()

        for (listItem in folderPathList) {
            log.d(TAG, "ListItem Model : $listItem")
            val path =  listItem.absolutePath
            var truePath: String? = path

            // 1. Strip root based on matching patterns
            for (pattern in sourcePatterns) {
                val matcher = pattern.matcher(path)
                if (matcher.find()) {
                    val end = matcher.end()
                    truePath = path.substring(end)
                    break
                }
            }
            // Keeps only the first folder after the root, or an empty string when no slash follows
            // it. /storage/emulated/0/DCIM/Camera/a.jpg gives DCIM, while
            // /storage/emulated/0/a.jpg and an unmatched path such as /data/a.jpg both give an
            // empty name.
            truePath = truePath!!.substringBefore('/', "")
            // 2. Insert into tree
            val parentFromRootModel =
                MediaFolderSizeAttributeModel("", "")
            var parentSizeObj: MediaFolderSizeAttributeModel? = parentFromRootModel
            val parentFromRoot = rootVirtualList
            var isFirstPart = true

            var key = StringBuilder()
            val realFile = File(path)
            for (section in truePath.split('/')) {
                if (isFirstPart) {
                    isFirstPart = false
                    val parentFromRootDirs = parentFromRoot
                    key = StringBuilder()
                    key.append("{$section/")
                    var sizeObjFromParent = parentFromRootDirs[section]
                    if (sizeObjFromParent == null) {
                        sizeObjFromParent =
                            MediaFolderSizeAttributeModel(section, key.toString())
                        parentFromRootDirs[section] = sizeObjFromParent
                    }
                    parentSizeObj = sizeObjFromParent
                    // Each file adds its full length to every node on its path, so a node's size
                    // is the total of all files below it.
                    parentSizeObj.size = parentSizeObj.size + realFile.length()
                } else {
                    val parentFromRootDirs =
                        parentSizeObj!!.dirs
                    key.append("{$section/")
                    var sizeObjFromParent = parentFromRootDirs[section]
                    if (sizeObjFromParent == null) {
                        sizeObjFromParent =
                            MediaFolderSizeAttributeModel(
                                section,
                                key.toString()
                            )
                        parentFromRootDirs[section] = sizeObjFromParent
                    }
                    parentSizeObj = sizeObjFromParent
                    parentSizeObj?.let {
                        it.size = parentSizeObj.size + realFile.length()
                    }
                }
            }

            // The file itself is recorded only on the last node reached.
            parentSizeObj?.let {
                it.files.add(realFile)
            }
        }


        val toReturn = HashMap<String,String>()
        for ((key, value) in rootVirtualList) {
            val parentSize = value.size


            // Binary units are used, so 10 MB here is 10,485,760 bytes.
            val mbLevelSlab = 1_048_576L
            val gbLevelSlab = 1_048_576L*1024
            val mbSize = listOf( 10, 25, 50, 100, 200, 300,400,500,600,700,800,900)
            val gbSize = listOf(1.0, 1.5, 2.0)

            // Sizes of at most 10 MB and sizes above 2 GB get fixed strings. The MB list covers
            // sizes up to 1 GB and the GB list covers sizes from 1 GB to 2 GB.
            val toPutInRange = if( parentSize <=  mbSize[0]*mbLevelSlab) {
                context.resources.getString(R.string.range_ten_MB_or_less)
            } else if(parentSize >  gbSize[gbSize.size - 1]*gbLevelSlab){
                context.resources.getString(R.string.range_more_than_two_GB)
            }else if(parentSize <= gbLevelSlab){
                // Sizes here are above 10 MB, so the index is at least 1. For example, 30 MB first
                // matches 50 at index 2 and gives 26MB - 50MB, while 950 MB matches nothing and
                // gets the 901 MB to 1 GB string.
                val index = mbSize.indexOfFirst { it*mbLevelSlab >= parentSize }
                if(index != -1) {
                    "${mbSize[index-1]+1}MB - ${mbSize[index]}MB"
                } else {
                    context.resources.getString(R.string.range_901_MB_to_1_GB)
                }
            }else {
                // Sizes here are above 1 GB, so the first entry never matches. For example, 1.2 GB
                // matches 1.5 at index 1, which gives a lower bound of 1.0 plus 0.01 and an upper
                // bound of 1.5GB.
                val index = gbSize.indexOfFirst { it*gbLevelSlab >= parentSize }
                if(index != -1) {
                    "${gbSize[index-1]+0.01}GB - ${gbSize[index]}GB"
                } else {
                    context.resources.getString(R.string.range_undefinted)
                }

            }
            toReturn[key] =toPutInRange
            log.d(TAG, "$key : ${"${value.size}"} range : ${toPutInRange}")

        }


        return toReturn

    }

    companion object {
        private val TAG = BackupSourceGrouper::class.java.simpleName
    }
}
