package com.bridato.syncdrive.android.model.configuration;

import android.net.Uri;
import android.text.TextUtils;

import apiconfig.ApiConfigManager;
import app.cloud.items.CloudItem;
import app.download.MediaFileHelper;
import app.query2.TransferController;

import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.util.DataStorage;
import com.minonia.android.features.melvilin.BackupPathHelper;
import com.minonia.android.util.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Converts the configured include/exclude path definitions into include rules and exclude rules
 * for the respective content types.
 * Thereby it is possible to decide whether a given file should be excluded from transfer or not, regarding the content type of the file.
 *
 * Note: Rules are defined as string arrays and different content types have different arrays for includes and excludes.
 */
public final class ExcludePathsHelper {

    /**
     * Represents content type for an upload task: pictures, videos, music or documents.
     * Each entry will have it's own rule set to determine whether the path of a given file should be excluded from upload or not.
     */
    public enum ContentType {
        PICTURES, VIDEOS, MUSIC, DOCUMENTS
    }

    /**
     * Rules for one content type. The has-flags are cached from list emptiness in addRules and
     * read by the exclusion checks.
     */
    private static final class RuleSet {
        private final ArrayList<PathRule> includeRules = new ArrayList<>();
        private final ArrayList<PathRule> excludeRules = new ArrayList<>();

        private boolean hasIncludeRules;
        private boolean hasExcludeRules;
    }

    /**
     * Filled for every ContentType in the constructor, so lookups by type never return null.
     */
    private final HashMap<ContentType, RuleSet> rulesByType;

    private BackupPathHelper pathHelper;

    private final ApiConfigManager settings;

    private final Logger logger;

    private final TransferController fileSizeFilter;

    private final DataStorage dataStorage;

    /**
     * False until the first loadRules call. Both exclusion checks load lazily when it is unset.
     */
    private boolean rulesLoaded;

    public ExcludePathsHelper(Logger logger, ApiConfigManager settings,
                              TransferController fileSizeFilter, BackupPathHelper pathHelper,
                              DataStorage dataStorage) {
        this.logger = logger;
        this.settings = settings;
        this.fileSizeFilter = fileSizeFilter;
        this.pathHelper = pathHelper;
        this.dataStorage = dataStorage;
        rulesByType = new HashMap<>();

        // Pre-creating every set lets addRules and the checks use get without a null check.
        for (ContentType type : ContentType.values()) {
            rulesByType.put(type, new RuleSet());
        }
    }

    /**
     * Mask kinds: a mask starting with "//" yields one rule per storage root, "*.ext" yields a
     * suffix rule, and anything else yields a substring rule. Null or empty masks are skipped. A
     * null or empty mask array leaves the list empty, which means the type has no rules of this
     * kind.
     */
    private void parseRules(List<PathRule> rules, boolean include, String[] paths,
                            String[] maskArray) {
        // Cleared first so that a repeated loadRules replaces the rules instead of appending to
        // them.
        rules.clear();

        if (maskArray != null && maskArray.length > 0) {

            for (String mask : maskArray) {
                if (!TextUtils.isEmpty(mask)) {
                    if (mask.startsWith("//")) {
                        // Add include or exclude rule for the current paths ...
                        // First check for the match-all-roots marker
                        if (include && isSizeFilterEnabled() && "//.".equals(mask)) {
                            // Added only under scoped storage, and only to the include list.
                            rules.add(new RootMarkerRule(mask));
                        }

                        if (paths == null || paths.length <= 0) {
                            // No paths there - done!
                            continue;
                        }

                        // Check for zero-level directory patterns, we have a dot at the end then
                        final boolean matchDir = mask.endsWith("/.");

                        // Add the individual directory rules for all the paths we have
                        boolean shouldSkip = false;
                        // On failure the mask is logged and skipped, and the remaining masks are
                        // still parsed.
                        try {
                            if (matchDir) {
                                // Example: "//DCIM/." becomes "DCIM/", and with root "/sdcard/"
                                // gives the directory rule "/sdcard/dcim/" after lowercasing.
                                // "//." becomes "", so the rule is the root itself.
                                mask = mask.substring(2, mask.length() - 1);
                            } else {
                                // Example: "//DCIM" becomes "DCIM", so root "/sdcard/" gives the
                                // prefix rule "/sdcard/dcim", which also matches "/sdcard/dcim2/".
                                mask = mask.substring(2);
                            }
                        } catch (Exception e) {
                            logger.e(
                                    "ExcludePathsHelper",
                                    "Failed to parse path", e);
                            shouldSkip = true;
                        }
                        if (!shouldSkip) {
                            PathRule rule;
                            for (final String path : paths) {
                                if (include) {
                                    if (matchDir) {
                                        rule = new IncludeDirectoryRule(path + mask);
                                    } else {
                                        rule = new IncludePrefixRule(path + mask);
                                    }
                                } else {
                                    if (matchDir) {
                                        rule = new ExcludeDirectoryRule(path + mask);
                                    } else {
                                        rule = new ExcludePrefixRule(path + mask);
                                    }
                                }
                                // avoid having the same pattern twice
                                if (!rules.contains(rule)) {
                                    rules.add(rule);
                                }
                            }
                        } else {
                            logger.d("ExcludePathsHelper",
                                    " - could not add rule for: %s", mask);
                        }
                    } else if (mask.startsWith("*.")) {
                        if (include) {
                            // substring(1) keeps the dot: "*.JPG" becomes ".jpg" once lowercased,
                            // so "a.jpg" matches and "ajpg" does not.
                            rules.add(new IncludeSuffixRule(mask.substring(1)));
                        } else {
                            rules.add(new ExcludeSuffixRule(mask.substring(1)));
                        }
                    } else {
                        if (include) {
                            rules.add(new IncludeContainsRule(mask));
                        } else {
                            rules.add(new ExcludeContainsRule(mask));
                        }
                    }
                }
            }
        }
    }

    /**
     * Rebuilds both lists of the type's set from the storage roots and the two definition arrays.
     */
    private void addRules(ContentType type, String[] paths, String[] includeRuleDefs,
                          String[] excludeRuleDefs) {
        logger.d("ExcludePathsHelper",
                "addRulesForContentType: contentType=%s, includeRuleDefs=%s, excludeRuleDefs=%s", type,
                includeRuleDefs, excludeRuleDefs);

        RuleSet set = rulesByType.get(type);
        parseRules(set.includeRules, true, paths, includeRuleDefs);
        parseRules(set.excludeRules, false, paths, excludeRuleDefs);
        set.hasIncludeRules = !set.includeRules.isEmpty();
        set.hasExcludeRules = !set.excludeRules.isEmpty();
    }

    /**
     * A missing file is never excluded by size. A null verdict from the size check also counts as
     * not excluded.
     */
    final boolean isExcludedBySize(File file) {
        if (file.exists()) {
            Boolean ok = fileSizeFilter.checkLocalFileSize(file.length());
            if (ok != null) {
                return !ok;
            }
        }

        return false;
    }

    /**
     * Queries whether this item should be excluded from transfer or not, based on it's local file path, content type and preferences.
     *
     * @param item         Item to be checked
     * @param contentType  Content type of item
     *
     * @return true if the item is excluded
     */
    public final synchronized boolean isExcluded(DescriptionItem item, ContentType contentType) {
        if (!rulesLoaded) {
            loadRules();
        }

        final String uri = item.getLocalFilePath();
        boolean excluded = false;

        RuleSet rules = rulesByType.get(contentType);
        // Patterns are lowercased in PathRule, so lowercasing the path makes matching
        // case-insensitive.
        final String lowerCaseUri = uri.toLowerCase();
        if (rules.hasIncludeRules) {
            // With include rules present, the path must fall under at least one of them. Include
            // rules return false for a hit.
            excluded = true;
            for (PathRule rule : rules.includeRules) {
                // include rules report a match with false
                if (!rule.matches(lowerCaseUri)) {
                    excluded = false;
                    break;
                }
            }
        }

        // Check only if this path is still "allowed" so far - no duplicate checks
        if (!excluded && rules.hasExcludeRules) {
            for (PathRule rule : rules.excludeRules) {
                if (rule.matches(lowerCaseUri)) {
                    excluded = true;
                    break;
                }
            }
        }

        if (!excluded) {

            // Without scoped storage the size is read from the file itself
            if (!isSizeFilterEnabled()) {
                // Reads the length from disk. A null size verdict leaves the item included.
                excluded = isExcludedBySize(new File(uri));
            } else {
                Boolean ok = fileSizeFilter.checkLocalFileSize(item.getSize());
                if (ok != null) {
                    excluded = !ok;
                }
            }
        }

        return excluded;
    }

    /**
     * This switch also controls whether "//." creates a RootMarkerRule in parseRules.
     */
    final boolean isSizeFilterEnabled() {
        return MediaFileHelper.Companion.isScopedStorageEnabled();
    }

    /**
     * Queries whether this item should be excluded from transfer or not, based on it's content uri, content type and preferences.
     *
     * @param item         Item to be checked
     * @param contentType  Content type of item
     *
     * @return true if the item is excluded, false if it has no uri
     */
    public final synchronized boolean isUriExcluded(CloudItem item, ContentType contentType) {
        if (!rulesLoaded) {
            loadRules();
        }

        Uri uriObject = item.getUri();
        if (uriObject == null) {
            return false;
        }

        boolean excluded = false;
        RuleSet rules = rulesByType.get(contentType);
        if (rules.hasIncludeRules) {
            excluded = true;
            final String uri = uriObject.toString();
            for (PathRule rule : rules.includeRules) {
                // include rules report a match with false
                if (!rule.matches(uri.toLowerCase())) {
                    excluded = false;
                    break;
                }
            }
        }

        // Check only if this path is still "allowed" so far - no duplicate checks
        if (!excluded && rules.hasExcludeRules) {
            final String uri = uriObject.toString();
            for (PathRule rule : rules.excludeRules) {
                if (rule.matches(uri.toLowerCase())) {
                    excluded = true;
                    break;
                }
            }
        }

        if (!excluded) {
            // Without scoped storage the size is read from the file itself
            if (!isSizeFilterEnabled()) {
                // A File built from a uri string that does not exist is never excluded by size.
                excluded = isExcludedBySize(new File(uriObject.toString()));
            } else {
                Boolean ok = fileSizeFilter.checkLocalFileSize(item.getSize());
                if (ok != null) {
                    excluded = !ok;
                }
            }
        }

        return excluded;
    }

    /**
     * Loads all necessary include and exclude rules for all content type rule sets
     */
    public synchronized void loadRules() {
        final String[] paths = dataStorage.getStorageRoots();
        addRules(ContentType.PICTURES, paths, pathHelper.getPicturePaths(), settings.getExcludePictures());
        addRules(ContentType.VIDEOS, paths, pathHelper.getVideoPaths(), settings.getExcludeVideos());
        addRules(ContentType.MUSIC, paths, pathHelper.getMusicPaths(), settings.getExcludeMusic());
        addRules(ContentType.DOCUMENTS, paths, settings.getIncludeDocuments(), settings.getExcludeDocuments());
        rulesLoaded = true;
    }

    //////////////////////////////////////////////////////////////////
    // INCLUDE ONLY RULES
    //////////////////////////////////////////////////////////////////

    static final class IncludeDirectoryRule extends DirectoryRule {

        public IncludeDirectoryRule(String mask) {
            super(mask, true);
        }

        @Override
        public final boolean matches(String str) {
            // Inverted so that false means "inside an included area", as isExcluded expects.
            return !super.matches(str);
        }

    }

    static final class IncludePrefixRule extends PrefixRule {

        public IncludePrefixRule(String mask) {
            super(mask, true);
        }

        @Override
        public final boolean matches(String str) {
            return !super.matches(str);
        }

    }

    private static final class IncludeContainsRule extends ContainsRule {

        public IncludeContainsRule(String mask) {
            super(mask, true);
        }

        @Override
        public final boolean matches(String str) {
            return !super.matches(str);
        }

    }

    private static final class IncludeSuffixRule extends SuffixRule {

        public IncludeSuffixRule(String mask) {
            super(mask, true);
        }

        @Override
        public final boolean matches(String str) {
            return !super.matches(str);
        }
    }

    //////////////////////////////////////////////////////////////////
    // EXCLUDE ONLY RULES
    //////////////////////////////////////////////////////////////////

    static final class ExcludeDirectoryRule extends DirectoryRule {
        public ExcludeDirectoryRule(String mask) {
            super(mask, false);
        }
    }

    private static final class ExcludePrefixRule extends PrefixRule {
        public ExcludePrefixRule(String mask) {
            super(mask, false);
        }
    }

    private static final class ExcludeContainsRule extends ContainsRule {
        public ExcludeContainsRule(String mask) {
            super(mask, false);
        }
    }

    private static final class ExcludeSuffixRule extends SuffixRule {

        public ExcludeSuffixRule(String mask) {
            super(mask, false);
        }

    }

    //////////////////////////////////////////////////////////////////
    // BASIC RULES
    //////////////////////////////////////////////////////////////////

    final static class RootMarkerRule extends MarkerRuleBase {

        public RootMarkerRule(String mask) {
            super(mask);
        }

        /**
         * Example: "/a.jpg" has one slash and is a hit. "/sdcard/a.jpg" has two and is not. Any
         * pattern other than "//." never hits.
         */
        @Override
        public final boolean matches(String str) {
            // "Only-roots" marker: matches paths with a single slash
            boolean match = false;
            if ("//.".equals(pattern)) {
                int slashes = 0;
                for (char c : str.toCharArray()) {
                    if (c == '/') {
                        slashes++;
                    }
                }
                match = (slashes == 1);
            }

            // Inverted like the include rules, so a hit returns false.
            return !match;
        }

    }

    private static abstract class MarkerRuleBase extends PathRule {

        public MarkerRuleBase(String mask) {
            // Flags are negated and prefix. These flags only take part in equals.
            super(mask, true, true, false, false);
        }

    }

    private static abstract class ContainsRule extends PathRule {

        public ContainsRule(String pattern, boolean include) {
            super(pattern, include, false, false, false);
        }

        @Override
        public boolean matches(String str) {
            // An empty path hits every base rule. After inversion, an include rule counts it as
            // included, while an exclude rule excludes it.
            if (TextUtils.isEmpty(str)) {
                // Accept "empty" values
                return true;
            }

            return str.contains(pattern);
        }

    }

    private static abstract class PrefixRule extends PathRule {

        public PrefixRule(String pattern, boolean include) {
            super(pattern, include, true, false, false);
        }

        @Override
        public boolean matches(String str) {
            if (TextUtils.isEmpty(str)) {
                // Accept "empty" values
                return true;
            }

            return str.startsWith(pattern);
        }

    }

    private static abstract class SuffixRule extends PathRule {

        public SuffixRule(String pattern, boolean include) {
            super(pattern, include, false, false, true);
        }

        @Override
        public boolean matches(String str) {
            if (TextUtils.isEmpty(str)) {
                // Accept "empty" values
                return true;
            }

            return str.endsWith(pattern);
        }

    }

    private static abstract class DirectoryRule extends PathRule {

        @Override
        public boolean matches(String str) {
            if (TextUtils.isEmpty(str)) {
                // Accept "empty" values
                return true;
            }

            if (str.startsWith(pattern)) {

                // But the number of slashes must match this rules number for this option to match
                int oSlashes = str.length() - str.replace("/", "").length();
                if (slashCount == oSlashes) {
                    return true;
                }
            }

            return false;
        }

        public DirectoryRule(String pattern, boolean include) {
            super(pattern, include, true, true, false);
        }

    }

    /**
     * Base for all rules. The pattern is stored lowercased. The flags identify the rule kind for
     * equals. slashCount is non-zero only for directory rules.
     */
    protected static abstract class PathRule {

        final String pattern;

        final boolean negated;

        final boolean prefixMatch;

        final boolean directoryMatch;

        final boolean suffixMatch;

        final int slashCount;

        PathRule(String pattern, boolean negated, boolean prefixMatch, boolean directoryMatch,
                 boolean suffixMatch) {
            this.pattern = pattern.toLowerCase();
            this.negated = negated;
            this.prefixMatch = prefixMatch;
            this.directoryMatch = directoryMatch;
            this.suffixMatch = suffixMatch;
            // Counted on the argument before lowercasing; lowercasing does not change the number
            // of slashes.
            this.slashCount =
                    this.directoryMatch ? pattern.length() - pattern.replace("/", "").length() : 0;
        }

        public abstract boolean matches(String str);

        @Override
        public final String toString() {
            return String.format("%s[mask=%s]", getClass().getSimpleName(), pattern);
        }

        @Override
        public final boolean equals(Object obj) {
            // Identity first. Otherwise the rules are equal when all flags and the lowercased
            // pattern agree, whatever their concrete class.
            boolean equals = super.equals(obj);
            if (!equals) {
                if (obj instanceof PathRule) {
                    PathRule rule = (PathRule) obj;
                    equals =
                            (rule.negated == negated && rule.prefixMatch == prefixMatch
                                    && rule.directoryMatch == directoryMatch && rule.suffixMatch == suffixMatch && rule.pattern
                                        .equals(pattern));
                }
            }

            return equals;
        }

    }

}
