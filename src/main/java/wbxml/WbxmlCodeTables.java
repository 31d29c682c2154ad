/*
 * Translates between integer codes and WBXML tag tokens, with one table per code page.
 * tableForCodePage picks a page's array, and tokenForCode and codeForToken scan that array in a
 * straight line. Both return 0 when the page has no table or nothing matches. The two
 * CodePageToken constants pair a public identifier number with a starting code page, which is the
 * form WbxmlParser2 takes in its constructor.
 */
package wbxml;

public final class WbxmlCodeTables {

    /**
     * Starts on code page 0, the same page the parser chooses when the string-table public id
     * matches its first DTD string.
     */
    public static CodePageToken calneZoPublicId = new CodePageToken(4609, 0);

    /**
     * Starts on code page 2, the page the parser also picks when the string-table public id
     * matches its second DTD string.
     */
    public static CodePageToken devInfPublicId = new CodePageToken(4611, 2);

    /**
     * Holds static tables and no instance state. tableForCodePage returns the arrays by reference,
     * so any change to an element is seen by every later lookup.
     */
    public static final class TokenTables {

        /**
         * Page 0 has 54 entries. Their byte values run from 5 to 59, with 48 absent. Every byte
         * value in every table is at least 5, which leaves 0 to 4 for the WBXML global tokens the
         * parser handles itself, and each stays under 64, so it fits the six bits the parser keeps
         * with code & 63. The int values near the end are out of order; lookups scan the whole
         * array, so order does not affect the result.
         */
        private static TagValue page0Tokens[] = {
                new TagValue(1, (byte) 5),
                new TagValue(2, (byte) 6),
                new TagValue(3, (byte) 7),
                new TagValue(4, (byte) 8),
                new TagValue(6, (byte) 9),
                new TagValue(7, (byte) 10),
                new TagValue(8, (byte) 11),
                new TagValue(9, (byte) 12),
                new TagValue(10, (byte) 13),
                new TagValue(11, (byte) 14),
                new TagValue(12, (byte) 15),
                new TagValue(13, (byte) 16),
                new TagValue(14, (byte) 17),
                new TagValue(15, (byte) 18),
                new TagValue(16, (byte) 19),
                new TagValue(17, (byte) 20),
                new TagValue(18, (byte) 21),
                new TagValue(19, (byte) 22),
                new TagValue(20, (byte) 23),
                new TagValue(21, (byte) 24),
                new TagValue(22, (byte) 25),
                new TagValue(23, (byte) 26),
                new TagValue(24, (byte) 27),
                new TagValue(25, (byte) 28),
                new TagValue(26, (byte) 29),
                new TagValue(27, (byte) 30),
                new TagValue(28, (byte) 31),
                new TagValue(29, (byte) 32),
                new TagValue(30, (byte) 33),
                new TagValue(31, (byte) 34),
                new TagValue(32, (byte) 35),
                new TagValue(33, (byte) 36),
                new TagValue(35, (byte) 37),
                new TagValue(36, (byte) 38),
                new TagValue(37, (byte) 39),
                new TagValue(38, (byte) 40),
                new TagValue(39, (byte) 41),
                new TagValue(40, (byte) 42),
                new TagValue(41, (byte) 43),
                new TagValue(42, (byte) 44),
                new TagValue(43, (byte) 45),
                new TagValue(45, (byte) 46),
                new TagValue(46, (byte) 47),
                new TagValue(47, (byte) 49),
                new TagValue(48, (byte) 50),
                new TagValue(100, (byte) 51),
                new TagValue(101, (byte) 52),
                new TagValue(123, (byte) 53),
                new TagValue(106, (byte) 54),
                new TagValue(107, (byte) 55),
                new TagValue(122, (byte) 56),
                new TagValue(119, (byte) 57),
                new TagValue(120, (byte) 58),
                new TagValue(121, (byte) 59)
        };

        /**
         * Page 1 has 18 entries with byte values 5 to 22 and no gaps. The last two int values jump
         * from 64 to 102 and 108.
         */
        private static TagValue page1Tokens[] = {
                new TagValue(49, (byte) 5),
                new TagValue(50, (byte) 6),
                new TagValue(51, (byte) 7),
                new TagValue(52, (byte) 8),
                new TagValue(53, (byte) 9),
                new TagValue(54, (byte) 10),
                new TagValue(55, (byte) 11),
                new TagValue(56, (byte) 12),
                new TagValue(57, (byte) 13),
                new TagValue(58, (byte) 14),
                new TagValue(59, (byte) 15),
                new TagValue(60, (byte) 16),
                new TagValue(61, (byte) 17),
                new TagValue(62, (byte) 18),
                new TagValue(63, (byte) 19),
                new TagValue(64, (byte) 20),
                new TagValue(102, (byte) 21),
                new TagValue(108, (byte) 22)
        };
        /**
         * Page 2 is the largest table, with 49 entries. Its byte values run from 5 to 52 with 47
         * skipped, then 62 and 63, the top of the six-bit range. Its last two int values, 264 and
         * 241, are the only ones out of order here.
         */
        private static TagValue page2Tokens[] = {
                new TagValue(65, (byte) 5),
                new TagValue(66, (byte) 6),
                new TagValue(67, (byte) 7),
                new TagValue(68, (byte) 8),
                new TagValue(69, (byte) 9),
                new TagValue(70, (byte) 10),
                new TagValue(71, (byte) 11),
                new TagValue(72, (byte) 12),
                new TagValue(73, (byte) 13),
                new TagValue(74, (byte) 14),
                new TagValue(75, (byte) 15),
                new TagValue(76, (byte) 16),
                new TagValue(77, (byte) 17),
                new TagValue(78, (byte) 18),
                new TagValue(79, (byte) 19),
                new TagValue(80, (byte) 20),
                new TagValue(81, (byte) 21),
                new TagValue(82, (byte) 22),
                new TagValue(83, (byte) 23),
                new TagValue(84, (byte) 24),
                new TagValue(85, (byte) 25),
                new TagValue(86, (byte) 26),
                new TagValue(87, (byte) 27),
                new TagValue(88, (byte) 28),
                new TagValue(89, (byte) 29),
                new TagValue(90, (byte) 30),
                new TagValue(91, (byte) 31),
                new TagValue(92, (byte) 32),
                new TagValue(93, (byte) 33),
                new TagValue(94, (byte) 34),
                new TagValue(95, (byte) 35),
                new TagValue(96, (byte) 36),
                new TagValue(97, (byte) 37),
                new TagValue(98, (byte) 38),
                new TagValue(99, (byte) 39),
                new TagValue(103, (byte) 40),
                new TagValue(104, (byte) 41),
                new TagValue(105, (byte) 42),
                new TagValue(109, (byte) 43),
                new TagValue(110, (byte) 44),
                new TagValue(111, (byte) 45),
                new TagValue(113, (byte) 46),
                new TagValue(114, (byte) 48),
                new TagValue(115, (byte) 49),
                new TagValue(116, (byte) 50),
                new TagValue(117, (byte) 51),
                new TagValue(118, (byte) 52),
                new TagValue(264, (byte) 62),
                new TagValue(241, (byte) 63)
        };
        /**
         * Page 3 has 21 entries. Byte values 11, 26 and 27 appear in no entry.
         */
        private static TagValue page3Tokens[] = {
                new TagValue(124, (byte) 5),
                new TagValue(125, (byte) 6),
                new TagValue(126, (byte) 7),
                new TagValue(127, (byte) 8),
                new TagValue(128, (byte) 9),
                new TagValue(129, (byte) 10),
                new TagValue(131, (byte) 12),
                new TagValue(132, (byte) 13),
                new TagValue(133, (byte) 14),
                new TagValue(134, (byte) 15),
                new TagValue(135, (byte) 16),
                new TagValue(136, (byte) 17),
                new TagValue(137, (byte) 18),
                new TagValue(138, (byte) 19),
                new TagValue(139, (byte) 20),
                new TagValue(140, (byte) 21),
                new TagValue(141, (byte) 22),
                new TagValue(142, (byte) 23),
                new TagValue(143, (byte) 24),
                new TagValue(144, (byte) 25),
                new TagValue(145, (byte) 28)
        };
        /**
         * Page 4 has 17 entries, with byte values 5 to 16, 19, and 22 to 25. Int value 150 also
         * appears on page 6 with a different byte value; lookups are per page, so the two never
         * collide.
         */
        private static TagValue page4Tokens[] = {
                new TagValue(150, (byte) 5),
                new TagValue(151, (byte) 6),
                new TagValue(152, (byte) 7),
                new TagValue(153, (byte) 8),
                new TagValue(154, (byte) 9),
                new TagValue(155, (byte) 10),
                new TagValue(156, (byte) 11),
                new TagValue(157, (byte) 12),
                new TagValue(158, (byte) 13),
                new TagValue(159, (byte) 14),
                new TagValue(160, (byte) 15),
                new TagValue(161, (byte) 16),
                new TagValue(162, (byte) 19),
                new TagValue(163, (byte) 22),
                new TagValue(164, (byte) 23),
                new TagValue(165, (byte) 24),
                new TagValue(166, (byte) 25)
        };
        /**
         * Page 6 has 14 entries with byte values 5 to 18. Besides 150, it shares int values 222,
         * 223 and 224 with page 11, where each is paired with a different byte value.
         */
        private static TagValue page6Tokens[] = {
                new TagValue(212, (byte) 5),
                new TagValue(150, (byte) 6),
                new TagValue(213, (byte) 7),
                new TagValue(214, (byte) 8),
                new TagValue(215, (byte) 9),
                new TagValue(216, (byte) 10),
                new TagValue(217, (byte) 11),
                new TagValue(218, (byte) 12),
                new TagValue(219, (byte) 13),
                new TagValue(220, (byte) 14),
                new TagValue(221, (byte) 15),
                new TagValue(222, (byte) 16),
                new TagValue(223, (byte) 17),
                new TagValue(224, (byte) 18)
        };
        /**
         * Page 7 has 10 entries, mapping int values 174 to 183 in order onto byte values 5 to 14.
         */
        private static TagValue page7Tokens[] = {
                new TagValue(174, (byte) 5),
                new TagValue(175, (byte) 6),
                new TagValue(176, (byte) 7),
                new TagValue(177, (byte) 8),
                new TagValue(178, (byte) 9),
                new TagValue(179, (byte) 10),
                new TagValue(180, (byte) 11),
                new TagValue(181, (byte) 12),
                new TagValue(182, (byte) 13),
                new TagValue(183, (byte) 14)
        };
        /**
         * Page 8 has 16 entries, mapping int values 186 to 201 in order onto byte values 5 to 20.
         */
        private static TagValue page8Tokens[] = {
                new TagValue(186, (byte) 5),
                new TagValue(187, (byte) 6),
                new TagValue(188, (byte) 7),
                new TagValue(189, (byte) 8),
                new TagValue(190, (byte) 9),
                new TagValue(191, (byte) 10),
                new TagValue(192, (byte) 11),
                new TagValue(193, (byte) 12),
                new TagValue(194, (byte) 13),
                new TagValue(195, (byte) 14),
                new TagValue(196, (byte) 15),
                new TagValue(197, (byte) 16),
                new TagValue(198, (byte) 17),
                new TagValue(199, (byte) 18),
                new TagValue(200, (byte) 19),
                new TagValue(201, (byte) 20)
        };
        /**
         * Page 9 has 11 entries. The first ten match page 10 pair for pair, and the eleventh adds
         * int value 229 at byte value 15.
         */
        private static TagValue page9Tokens[] = {
                new TagValue(202, (byte) 5),
                new TagValue(203, (byte) 6),
                new TagValue(204, (byte) 7),
                new TagValue(205, (byte) 8),
                new TagValue(206, (byte) 9),
                new TagValue(207, (byte) 10),
                new TagValue(208, (byte) 11),
                new TagValue(209, (byte) 12),
                new TagValue(210, (byte) 13),
                new TagValue(211, (byte) 14),
                new TagValue(229, (byte) 15)
        };
        /**
         * Page 10 holds the same ten pairs as the first ten of page 9, in a separate array. Int
         * value 229 resolves only on page 9.
         */
        private static TagValue page10Tokens[] = {
                new TagValue(202, (byte) 5),
                new TagValue(203, (byte) 6),
                new TagValue(204, (byte) 7),
                new TagValue(205, (byte) 8),
                new TagValue(206, (byte) 9),
                new TagValue(207, (byte) 10),
                new TagValue(208, (byte) 11),
                new TagValue(209, (byte) 12),
                new TagValue(210, (byte) 13),
                new TagValue(211, (byte) 14)
        };
        /**
         * Page 11 has 7 entries, mapping int values 222 to 228 onto byte values 5 to 11.
         */
        private static TagValue page11Tokens[] = {
                new TagValue(222, (byte) 5),
                new TagValue(223, (byte) 6),
                new TagValue(224, (byte) 7),
                new TagValue(225, (byte) 8),
                new TagValue(226, (byte) 9),
                new TagValue(227, (byte) 10),
                new TagValue(228, (byte) 11)
        };
        /**
         * Page 12 has 8 entries, mapping int values 230 to 237 onto byte values 5 to 12.
         */
        private static TagValue page12Tokens[] = {
                new TagValue(230, (byte) 5),
                new TagValue(231, (byte) 6),
                new TagValue(232, (byte) 7),
                new TagValue(233, (byte) 8),
                new TagValue(234, (byte) 9),
                new TagValue(235, (byte) 10),
                new TagValue(236, (byte) 11),
                new TagValue(237, (byte) 12)
        };
        /**
         * Page 14 has only two entries, mapping 238 and 239 onto 5 and 6. Page 13 has no table at
         * all.
         */
        private static TagValue page14Tokens[] = {
                new TagValue(238, (byte) 5),
                new TagValue(239, (byte) 6)
        };
        /**
         * Page 15 has 7 entries, mapping int values 250 to 256 onto byte values 5 to 11.
         */
        private static TagValue page15Tokens[] = {
                new TagValue(250, (byte) 5),
                new TagValue(251, (byte) 6),
                new TagValue(252, (byte) 7),
                new TagValue(253, (byte) 8),
                new TagValue(254, (byte) 9),
                new TagValue(255, (byte) 10),
                new TagValue(256, (byte) 11)
        };
        /**
         * Page 16 has 4 entries. Int values 261 and 262 are paired crosswise, 262 with byte value
         * 6 and 261 with 7, so the array is sorted by neither value.
         */
        private static TagValue page16Tokens[] = {
                new TagValue(260, (byte) 5),
                new TagValue(262, (byte) 6),
                new TagValue(261, (byte) 7),
                new TagValue(263, (byte) 8)
        };

        /**
         * Returns the shared array for a code page number. It returns null for pages 5 and 13, for
         * any page above 16 and for any negative number, and both lookup methods test for that
         * null before scanning. Java allows default to sit among the cases; its position does not
         * change which case matches.
         */
        public static TagValue[] tableForCodePage(int codePage) {
            switch (codePage) {
                case 0:
                    return page0Tokens;

                case 1:
                    return page1Tokens;

                case 2:
                    return page2Tokens;

                case 3:
                    return page3Tokens;

                case 4:
                    return page4Tokens;

                // Pages 5 and 13 are grouped with default only to share its null result. A table
                // added for either page must take its case out of this group.
                case 5:
                case 13:
                default:
                    return null;

                case 6:
                    return page6Tokens;

                case 7:
                    return page7Tokens;

                case 8:
                    return page8Tokens;

                case 9:
                    return page9Tokens;

                case 10:
                    return page10Tokens;

                case 11:
                    return page11Tokens;

                case 12:
                    return page12Tokens;

                case 14:
                    return page14Tokens;

                case 15:
                    return page15Tokens;

                case 16:
                    return page16Tokens;
            }
        }

        /**
         * Scans the page's table for the first entry whose code field equals code and returns that
         * entry's token field, so the earliest match in array order wins. It returns 0 for an
         * unknown page or an absent code. No entry in any table holds 0 in either value, so 0 can
         * only mean not found. In the worst case this costs one comparison per entry, 54 on page
         * 0.
         */
        public static int tokenForCode(int codePage, int code) {
            TagValue table[] = tableForCodePage(codePage);
            if (table != null) {
                for (int i = 0; i < table.length; i++)
                    if (table[i].code == code)
                        return table[i].token;

            }
            return 0;
        }

        /**
         * Works as the reverse of tokenForCode. It returns the code field of the first entry whose
         * token field equals token, with the same 0 result for an unknown page or a missing token.
         * The continue form gives the same result as a plain first-match scan.
         */
        public static int codeForToken(int codePage, int token) {
            TagValue table[] = tableForCodePage(codePage);
            if (table != null) {
                for (int i = 0; i < table.length; i++) {
                    if (table[i].token != token)
                        continue;
                    return table[i].code;
                }

            }
            return 0;
        }

    }
}
