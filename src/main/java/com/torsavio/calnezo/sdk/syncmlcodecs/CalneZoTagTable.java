/*
 * Builds the WBXML tag table for CalneZo by creating one WbxmlToken per tag and passing each one
 * to the inherited addToken. The constructor works one page at a time. For each page it creates
 * that page's three hashtables, adds the page's ungated tokens, and then adds the version-2 tokens
 * only when the given version is at least 2. The extendedTokens table is created before any page
 * is filled. Counting the calls, a version-1 table gets 37, 12 and 26 tokens on pages 0, 1 and 2,
 * which is 75 in all. Version 2 or higher adds 3, 1 and 7 more, for 86 in all.
 */
package com.torsavio.calnezo.sdk.syncmlcodecs;

import com.torsavio.calnezo.sdk.xmlpull.WbxmlCodeTable;
import com.torsavio.calnezo.sdk.xmlpull.WbxmlToken;

import java.util.Hashtable;

/**
 * WBXML code table for CalneZo, filled once in the constructor. The last WbxmlToken argument is the
 * page (0, 1 or 2). The first argument runs from 1 on page 0, from 101 on page 1 and from 201 on
 * page 2.
 */
public final class CalneZoTagTable extends WbxmlCodeTable {
    /**
     * Which tags exist depends on calneZoVersion. Below 2 the gated blocks are skipped, so a
     * version-1 table has no Move, SourceParent or TargetParent, no FieldLevel on either page, and
     * none of the gated page-2 tags.
     */
    public CalneZoTagTable(final int calneZoVersion) {
        // One local is reused for every tag: each new WbxmlToken is built and handed to addToken
        // before the next assignment replaces it.
        WbxmlToken token;

        // The version checks below read the constructor parameter, which shadows this field, so
        // they do not depend on this assignment.
        this.calneZoVersion = calneZoVersion;
        // extendedTokens is created once and is shared by all three pages.
        extendedTokens = new Hashtable();

        // The page-0 tables are assigned before the first page-0 addToken call, and pages 1 and 2
        // follow the same order for their own tables.
        page0Tags = new Hashtable();
        page0ByName = new Hashtable();
        namespace0ByCode = new Hashtable();

        // 0x01 and 0x2d equal 1 and 45; every later call writes both numbers in decimal.
        token = new WbxmlToken(0x01, 0x2d, "CalneZo", 0);
        addToken(token);
        token = new WbxmlToken(2, 44, "SyncHdr", 0);
        addToken(token);
        token = new WbxmlToken(3, 49, "VerDTD", 0);
        addToken(token);
        token = new WbxmlToken(4, 50, "VerProto", 0);
        addToken(token);
        token = new WbxmlToken(5, 37, "SessionID", 0);
        addToken(token);
        token = new WbxmlToken(6, 27, "MsgID", 0);
        addToken(token);
        token = new WbxmlToken(7, 43, "SyncBody", 0);
        addToken(token);
        token = new WbxmlToken(8, 46, "Target", 0);
        addToken(token);
        token = new WbxmlToken(9, 39, "Source", 0);
        addToken(token);
        token = new WbxmlToken(10, 23, "LocURI", 0);
        addToken(token);
        token = new WbxmlToken(11, 26, "Meta", 0);
        addToken(token);
        token = new WbxmlToken(12, 41, "Status", 0);
        addToken(token);
        token = new WbxmlToken(13, 11, "CmdID", 0);
        addToken(token);
        // Final is the first page-0 token built with the extra true argument; MoreData and NoResp
        // are the only other ungated page-0 tokens that carry it.
        token = new WbxmlToken(14, 18, "Final", 0, true);
        addToken(token);
        token = new WbxmlToken(15, 28, "MsgRef", 0);
        addToken(token);
        token = new WbxmlToken(16, 12, "CmdRef", 0);
        addToken(token);
        token = new WbxmlToken(17, 10, "Cmd", 0);
        addToken(token);
        // TargetRef (19) is added before SourceRef (18), and later NumberOfChanges (33) comes
        // before Map (31), so the call order does not follow code order.
        token = new WbxmlToken(19, 47, "TargetRef", 0);
        addToken(token);
        token = new WbxmlToken(18, 40, "SourceRef", 0);
        addToken(token);
        token = new WbxmlToken(20, 15, "Data", 0);
        addToken(token);
        token = new WbxmlToken(21, 9, "Chal", 0);
        addToken(token);
        token = new WbxmlToken(22, 6, "Alert", 0);
        addToken(token);
        token = new WbxmlToken(23, 20, "Item", 0);
        addToken(token);
        token = new WbxmlToken(24, 14, "Cred", 0);
        addToken(token);
        token = new WbxmlToken(25, 22, "LocName", 0);
        addToken(token);
        token = new WbxmlToken(26, 33, "RespURI", 0);
        addToken(token);
        token = new WbxmlToken(27, 19, "Get", 0);
        addToken(token);
        token = new WbxmlToken(28, 34, "Results", 0);
        addToken(token);
        token = new WbxmlToken(29, 42, "Sync", 0);
        addToken(token);
        token = new WbxmlToken(30, 5, "Add", 0);
        addToken(token);
        token = new WbxmlToken(33, 51, "NumberOfChanges", 0);
        addToken(token);
        token = new WbxmlToken(31, 24, "Map", 0);
        addToken(token);
        token = new WbxmlToken(32, 25, "MapItem", 0);
        addToken(token);
        token = new WbxmlToken(34, 32, "Replace", 0);
        addToken(token);
        token = new WbxmlToken(35, 16, "Delete", 0);
        addToken(token);
        token = new WbxmlToken(37, 52, "MoreData", 0, true);
        addToken(token);
        token = new WbxmlToken(40, 29, "NoResp", 0, true);
        addToken(token);

        // Tags available only from protocol version 2 on.
        if (2 <= calneZoVersion) {
            // Codes 36, 38 and 39 fill the gaps between 35, 37 and 40, so a version-1 page 0 has
            // codes 1 to 35, 37 and 40.
            token = new WbxmlToken(36, 59, "Move", 0);
            addToken(token);
            token = new WbxmlToken(38, 57, "SourceParent", 0);
            addToken(token);
            token = new WbxmlToken(39, 58, "TargetParent", 0);
            addToken(token);
        }

        page1Tags = new Hashtable();
        page1ByName = new Hashtable();
        namespace1ByCode = new Hashtable();

        token = new WbxmlToken(101, 7, "Format", 1);
        addToken(token);
        token = new WbxmlToken(102, 19, "Type", 1);
        addToken(token);
        token = new WbxmlToken(103, 12, "MaxMsgSize", 1);
        addToken(token);
        token = new WbxmlToken(104, 5, "Anchor", 1);
        addToken(token);
        token = new WbxmlToken(105, 10, "Last", 1);
        addToken(token);
        token = new WbxmlToken(106, 15, "Next", 1);
        addToken(token);
        token = new WbxmlToken(107, 16, "NextNonce", 1);
        addToken(token);
        // No token with code 108 is added, so page-1 codes go from 107 straight to 109.
        token = new WbxmlToken(109, 18, "Size", 1);
        addToken(token);
        token = new WbxmlToken(110, 6, "EMI", 1);
        addToken(token);
        token = new WbxmlToken(111, 20, "Version", 1);
        addToken(token);
        token = new WbxmlToken(113, 13, "Mem", 1);
        addToken(token);
        token = new WbxmlToken(114, 8, "FreeID", 1);
        addToken(token);

        // Tags available only from protocol version 2 on.
        if (2 <= calneZoVersion) {
            // FieldLevel is also added on page 2 as code 228, inside that page's own version gate,
            // and both entries pass the extra true argument.
            token = new WbxmlToken(112, 22, "FieldLevel", 1, true);
            addToken(token);
        }

        page2Tags = new Hashtable();
        page2ByName = new Hashtable();
        namespace2ByCode = new Hashtable();

        token = new WbxmlToken(201, 10, "DevInf", 2);
        addToken(token);
        // VerDTD is registered twice, on page 0 as code 3 and here as code 202; the two tokens
        // share the name and differ in first number and page.
        token = new WbxmlToken(202, 37, "VerDTD", 2);
        addToken(token);
        token = new WbxmlToken(203, 17, "Man", 2);
        addToken(token);
        token = new WbxmlToken(204, 21, "Mod", 2);
        addToken(token);
        token = new WbxmlToken(205, 30, "SwV", 2);
        addToken(token);
        token = new WbxmlToken(206, 9, "DevID", 2);
        addToken(token);
        token = new WbxmlToken(207, 11, "DevTyp", 2);
        addToken(token);
        token = new WbxmlToken(208, 42, "SupportLargeObjs", 2, true);
        addToken(token);
        token = new WbxmlToken(209, 41, "SupportNumberOfChanges", 2, true);
        addToken(token);
        token = new WbxmlToken(210, 7, "DataStore", 2);
        addToken(token);
        // SourceRef likewise exists twice, on page 0 as code 18 and here as code 211.
        token = new WbxmlToken(211, 29, "SourceRef", 2);
        addToken(token);
        token = new WbxmlToken(212, 18, "MaxGUIDSize", 2);
        addToken(token);
        token = new WbxmlToken(213, 26, "Rx-Pref", 2);
        addToken(token);
        // Rx (231) and Tx (230) are added right after Rx-Pref and Tx-Pref, not in code order.
        token = new WbxmlToken(231, 25, "Rx", 2);
        addToken(token);
        token = new WbxmlToken(214, 6, "CTType", 2);
        addToken(token);
        token = new WbxmlToken(215, 34, "Tx-Pref", 2);
        addToken(token);
        token = new WbxmlToken(230, 33, "Tx", 2);
        addToken(token);
        token = new WbxmlToken(216, 31, "SyncCap", 2);
        addToken(token);
        token = new WbxmlToken(217, 32, "SyncType", 2);
        addToken(token);
        token = new WbxmlToken(218, 5, "CTCap", 2);
        addToken(token);
        token = new WbxmlToken(219, 24, "PropName", 2);
        addToken(token);
        token = new WbxmlToken(220, 23, "ParamName", 2);
        addToken(token);
        token = new WbxmlToken(221, 36, "VerCT", 2);
        addToken(token);
        token = new WbxmlToken(224, 35, "ValEnum", 2);
        addToken(token);
        token = new WbxmlToken(226, 16, "HwV", 2);
        addToken(token);
        // UTC has the highest ungated page-2 code, 232; code 233 is added only by the version-2
        // block below.
        token = new WbxmlToken(232, 40, "UTC", 2, true);
        addToken(token);

        // Tags available only from protocol version 2 on.
        if (2 <= calneZoVersion) {
            // These seven tokens use codes 222, 223, 225, 227, 228, 229 and 233, which are exactly
            // the page-2 codes a version-1 table lacks.
            token = new WbxmlToken(222, 43, "Property", 2);
            addToken(token);
            token = new WbxmlToken(223, 44, "PropParam", 2);
            addToken(token);
            token = new WbxmlToken(225, 28, "MaxSize", 2);
            addToken(token);
            token = new WbxmlToken(227, 45, "MaxOccur", 2);
            addToken(token);
            token = new WbxmlToken(228, 51, "FieldLevel", 2, true);
            addToken(token);
            token = new WbxmlToken(229, 46, "NoTruncate", 2, true);
            addToken(token);
            token = new WbxmlToken(233, 52, "SupportHierarchicalSync", 2, true);
            addToken(token);
        }
    }
}
