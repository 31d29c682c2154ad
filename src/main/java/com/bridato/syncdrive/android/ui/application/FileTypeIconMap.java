/*
 * Maps lowercase file extensions to drawable resource IDs named for file-type icons. It is a
 * HashMap filled once in its constructor. Some extensions are stored as keys with a null value
 * instead of being left out.
 */
package com.bridato.syncdrive.android.ui.application;

import com.minonia.pcloud.android.syncdrive.R;

import java.util.HashMap;

class FileTypeIconMap extends HashMap<String, Integer> {
    /**
     * HashMap.get returns null both for a missing key and for a key mapped to null, so only
     * containsKey can separate the two cases. For example, get("mp2") and get("exe") are both
     * null, but only "mp2" is a key.
     */
    FileTypeIconMap() {

        // Keys are matched exactly and all of them are lowercase, so a lookup of "PDF" or ".pdf"
        // finds nothing unless the caller normalises it first.
        put("pdf", R.drawable.asset_filetype_pdf);
        put("rar", R.drawable.asset_filetype_rar);
        put("rdf", null);
        put("rss", null);
        put("zip", R.drawable.asset_filetype_zip);
        put("doc", R.drawable.asset_filetype_doc);
        put("dot", R.drawable.asset_filetype_dot);
        put("docx", R.drawable.asset_filetype_docx);
        // Several related formats reuse an icon: dotx uses the doc icon, xlt and xltx use the xls
        // icon, and pot, potx and ppsx use the pps icon.
        put("dotx", R.drawable.asset_filetype_doc);
        put("xls", R.drawable.asset_filetype_xls);
        put("xlsx", R.drawable.asset_filetype_xlsx);
        put("xlt", R.drawable.asset_filetype_xls);
        put("xltx", R.drawable.asset_filetype_xls);
        put("pps", R.drawable.asset_filetype_pps);
        put("ppt", R.drawable.asset_filetype_ppt);
        put("pptx", R.drawable.asset_filetype_pptx);
        put("pot", R.drawable.asset_filetype_pps);
        put("potx", R.drawable.asset_filetype_pps);
        put("ppsx", R.drawable.asset_filetype_pps);
        put("ps", R.drawable.asset_filetype_ps);
        put("rtf", R.drawable.asset_filetype_rtf);
        put("xhtml", null);
        put("xmf", null);
        put("mxmf", null);
        put("mpga", null);
        put("mpega", null);
        put("mp2", null);
        put("mp3", R.drawable.asset_filetype_mp3);
        put("m4a", null);
        put("wav", null);
        put("bmp", R.drawable.asset_filetype_bmp);
        // Each _sqr key resolves to the same drawable as the key without the suffix; for example,
        // png_sqr and png both give asset_filetype_png.
        put("bmp_sqr", R.drawable.asset_filetype_bmp);
        put("gif", R.drawable.asset_filetype_gif);
        put("gif_sqr", R.drawable.asset_filetype_gif);
        put("jpeg", R.drawable.asset_filetype_jpeg);
        put("jpeg_sqr", R.drawable.asset_filetype_jpeg);
        put("jpg", R.drawable.asset_filetype_jpg);
        put("jpg_sqr", R.drawable.asset_filetype_jpg);
        put("jpe", null);
        put("png", R.drawable.asset_filetype_png);
        put("png_sqr", R.drawable.asset_filetype_png);
        put("csv", R.drawable.asset_filetype_csv);
        put("css", R.drawable.asset_filetype_css);
        put("htm", R.drawable.asset_filetype_htm);
        put("html", R.drawable.asset_filetype_html);
        put("323", null);
        put("uls", null);
        put("txt", R.drawable.asset_filetype_txt);
        put("asc", null);
        // text shares the txt icon, and rtx below shares the rtf icon.
        put("text", R.drawable.asset_filetype_txt);
        put("diff", null);
        put("po", null);
        put("rtx", R.drawable.asset_filetype_rtf);
        put("phps", null);
        put("tsv", null);
        put("xml", R.drawable.asset_filetype_xml);
        put("cls", null);
        put("vcs", null);
        put("vcf", null);
        put("3g2", R.drawable.asset_filetype_3g2);
        put("dv", null);
        put("m4v", null);
        put("mpeg", null);
        put("mpg", null);
        put("mpe", null);
        put("mp4", R.drawable.asset_filetype_mp4);
        put("wm", null);
        put("wmv", null);
        put("wmx", null);
        put("wvx", null);
        put("avi", R.drawable.asset_filetype_avi);
        put("wpd", R.drawable.asset_filetype_wpd);
        put("wps", R.drawable.asset_filetype_wps);
        put("wpt", R.drawable.asset_filetype_wpt);
        put("odp", R.drawable.asset_filetype_odp);
        put("ods", R.drawable.asset_filetype_ods);
        put("odt", R.drawable.asset_filetype_odt);

    }
}
