/*
 * styleableAttrs lists three attribute ids that indexZero to indexTwo select by position.
 * indexThree to indexFourteen restart at 0 and end at 11, so their names do not match their values
 * and they are positions in a second, longer array rather than a continuation of the first;
 * styleableValues holds thirteen ids.
 */
package common;

public final class StyleableIds {

    public static final int[] styleableAttrs = { 0x7f0404e4, 0x7f0404e5, 0x7f0404e6 };

    public static final int indexZero = 0;
    public static final int indexOne = 1;
    public static final int indexTwo = 2;

    public static final int indexThree = 0x00000000;
    public static final int indexFour = 0x00000001;
    public static final int indexFive = 0x00000002;
    public static final int indexSix = 0x00000003;
    public static final int indexSeven = 0x00000004;
    public static final int indexEight = 0x00000005;
    public static final int indexNine = 0x00000006;
    public static final int indexTen = 0x00000007;
    public static final int indexEleven = 0x00000008;
    public static final int indexTwelve = 0x00000009;
    public static final int indexThirteen = 0x0000000a;
    public static final int indexFourteen = 0x0000000b;

    public static final int[] styleableValues =
            { 0x7f0404e7, 0x7f0404e8, 0x7f0404e9, 0x7f0404ea, 0x7f0404eb, 0x7f0404ec, 0x7f0404ed, 0x7f0404ee,
                    0x7f0404ef, 0x7f0404f0, 0x7f0404f1, 0x7f0404f2, 0x7f0404f3 };
}
