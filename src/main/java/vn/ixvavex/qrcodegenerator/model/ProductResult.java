/*
 * Turns a ZXing product or ISBN parse result into a ScanResult that holds the barcode digits and a
 * list of two-letter country codes chosen from the code's leading digits. copy checks the concrete
 * result class and copies the ID into both productId and textDisplay. For product codes, copy then
 * asks getCountryCode to map the prefix to countries. getCountryCode walks a fixed chain of prefix
 * tests in order and returns at the first match, so an earlier two-digit range hides any later
 * three-digit test in the same span. rawText and format stay at their defaults here;
 * ResultWrapperFactory.convert fills them after copy returns.
 */
package vn.ixvavex.qrcodegenerator.model;

import com.google.zxing.client.result.ISBNParsedResult;
import com.google.zxing.client.result.ParsedResult;
import com.google.zxing.client.result.ProductParsedResult;

/**
 * Serializable through ScanResult, so the added string and array fields are written along with the
 * inherited ones.
 */
public class ProductResult
        extends ScanResult
{
    /**
     * Barcode digits from the parser; null when the input was neither a product nor an ISBN
     * result.
     */
    public String productId;
    /**
     * Country codes for the prefix. Null when the product code is not 13 characters long or no
     * prefix test matches; ISBN results always get the single entry "isbn".
     */
    public String[] countries;

    /**
     * result must be non-null, because getType is called before any class check. For any other
     * result class only type is set, and textDisplay, productId and countries stay null.
     */
    public static ProductResult copy(ParsedResult result)
    {
        ProductResult productResult = new ProductResult();
        productResult.type = result.getType();
        if (result instanceof ProductParsedResult)
        {
            productResult.textDisplay = ((ProductParsedResult) result).getProductID();
            productResult.productId = productResult.textDisplay;
            // A 12-digit product code, for example, ends up with null countries, because
            // getCountryCode accepts only length 13.
            productResult.countries = getCountryCode(productResult.productId);
        }
        else if (result instanceof ISBNParsedResult)
        {
            productResult.productId = ((ISBNParsedResult) result).getISBN();
            productResult.textDisplay = productResult.productId;
            // ISBN results skip the prefix lookup and get this fixed one-entry array.
            productResult.countries = new String[]{"isbn"};
        }
        return productResult;
    }

    /**
     * productId must be non-null. A 13-character string whose first three characters are not an
     * integer makes Integer.parseInt throw NumberFormatException. Each match builds a new array,
     * so a caller may change the returned array freely.
     */
    public static String[] getCountryCode(String productId)
    {
        if (productId.length() != 13)
        {
            return null;
        }
        // Both prefixes are parsed up front, so every test below compares integers. For example,
        // "8934567890123" gives number2 = 89 and number3 = 893, misses every earlier test and
        // returns {"VN"}.
        int number2 = Integer.parseInt(productId.substring(0, 2));
        int number3 = Integer.parseInt(productId.substring(0, 3));
        // The first hit wins: this range covers every number3 from 000 to 139, so no later
        // three-digit test ever sees those values.
        if (number2 >= 0 && number2 <= 13)
        {
            return new String[]{"US", "CA"};
        }
        if (number2 >= 30 && number2 <= 37)
        {
            return new String[]{"FR"};
        }
        // Single three-digit values are reached only when no earlier range matched. A prefix such
        // as 381 falls through every test and ends in null.
        if (number3 == 380)
        {
            return new String[]{"BG"};
        }
        if (number3 == 383)
        {
            return new String[]{"SI"};
        }
        if (number3 == 385)
        {
            return new String[]{"HR"};
        }
        if (number3 == 387)
        {
            return new String[]{"BA"};
        }
        // The range is inclusive, so 400 and 440 both map here, while 441 carries on down the
        // chain and returns null.
        if (number3 >= 400 && number3 <= 440)
        {
            return new String[]{"DE"};
        }
        // These are two separate values, not a range: 46x, 47x and 48x fall through to the
        // three-digit tests below.
        if (number2 == 45 || number2 == 49)
        {
            return new String[]{"JP"};
        }
        if (number3 >= 460 && number3 <= 469)
        {
            return new String[]{"RU"};
        }
        if (number3 == 471)
        {
            return new String[]{"TW"};
        }
        if (number3 == 474)
        {
            return new String[]{"EE"};
        }
        if (number3 == 475)
        {
            return new String[]{"LV"};
        }
        if (number3 == 476)
        {
            return new String[]{"AZ"};
        }
        if (number3 == 477)
        {
            return new String[]{"LT"};
        }
        if (number3 == 478)
        {
            return new String[]{"UZ"};
        }
        if (number3 == 479)
        {
            return new String[]{"LK"};
        }
        if (number3 == 480)
        {
            return new String[]{"PH"};
        }
        if (number3 == 481)
        {
            return new String[]{"BY"};
        }
        if (number3 == 482)
        {
            return new String[]{"UA"};
        }
        if (number3 == 484)
        {
            return new String[]{"MD"};
        }
        if (number3 == 485)
        {
            return new String[]{"AM"};
        }
        if (number3 == 486)
        {
            return new String[]{"GE"};
        }
        if (number3 == 487)
        {
            return new String[]{"KZ"};
        }
        if (number3 == 489)
        {
            return new String[]{"HK"};
        }
        if (number2 == 50)
        {
            return new String[]{"GB"};
        }
        if (number3 == 520)
        {
            return new String[]{"GR"};
        }
        if (number3 == 528)
        {
            return new String[]{"LB"};
        }
        if (number3 == 529)
        {
            return new String[]{"CY"};
        }
        if (number3 == 531)
        {
            return new String[]{"MK"};
        }
        if (number3 == 535)
        {
            return new String[]{"MT"};
        }
        if (number3 == 539)
        {
            return new String[]{"IE"};
        }
        if (number2 == 54)
        {
            return new String[]{"BE", "LU"};
        }
        if (number3 == 560)
        {
            return new String[]{"PT"};
        }
        if (number3 == 569)
        {
            return new String[]{"IS"};
        }
        if (number2 == 57)
        {
            return new String[]{"DK"};
        }
        if (number3 == 590)
        {
            return new String[]{"PL"};
        }
        if (number3 == 594)
        {
            return new String[]{"RO"};
        }
        if (number3 == 599)
        {
            return new String[]{"HU"};
        }
        if (number3 == 600 || number3 == 601)
        {
            return new String[]{"ZA"};
        }
        if (number3 == 608)
        {
            return new String[]{"BH"};
        }
        if (number3 == 609)
        {
            return new String[]{"MU"};
        }
        if (number3 == 611)
        {
            return new String[]{"MA"};
        }
        if (number3 == 613)
        {
            return new String[]{"DZ"};
        }
        if (number3 == 616)
        {
            return new String[]{"KE"};
        }
        if (number3 == 619)
        {
            return new String[]{"TN"};
        }
        if (number3 == 621)
        {
            return new String[]{"SY"};
        }
        if (number3 == 622)
        {
            return new String[]{"EG"};
        }
        if (number3 == 624)
        {
            return new String[]{"LY"};
        }
        if (number3 == 625)
        {
            return new String[]{"JO"};
        }
        if (number3 == 626)
        {
            return new String[]{"IR"};
        }
        if (number3 == 627)
        {
            return new String[]{"KW"};
        }
        if (number3 == 628)
        {
            return new String[]{"SA"};
        }
        if (number3 == 629)
        {
            return new String[]{"AE"};
        }
        if (number2 == 64)
        {
            return new String[]{"FI"};
        }
        if (number3 >= 690 && number3 <= 695)
        {
            return new String[]{"CN"};
        }
        if (number2 == 70)
        {
            return new String[]{"NO"};
        }
        if (number3 == 729)
        {
            return new String[]{"IL"};
        }
        if (number2 == 73)
        {
            return new String[]{"SE"};
        }
        if (number3 == 740)
        {
            return new String[]{"GT"};
        }
        if (number3 == 741)
        {
            return new String[]{"SV"};
        }
        if (number3 == 742)
        {
            return new String[]{"HN"};
        }
        if (number3 == 743)
        {
            return new String[]{"NI"};
        }
        if (number3 == 744)
        {
            return new String[]{"CR"};
        }
        if (number3 == 745)
        {
            return new String[]{"PA"};
        }
        if (number3 == 746)
        {
            return new String[]{"DO"};
        }
        if (number3 == 750)
        {
            return new String[]{"MX"};
        }
        if (number3 == 759)
        {
            return new String[]{"VE"};
        }
        if (number2 == 76)
        {
            return new String[]{"CH"};
        }
        if (number3 == 770)
        {
            return new String[]{"CO"};
        }
        if (number3 == 773)
        {
            return new String[]{"UY"};
        }
        if (number3 == 775)
        {
            return new String[]{"PE"};
        }
        if (number3 == 777)
        {
            return new String[]{"BO"};
        }
        if (number3 == 779)
        {
            return new String[]{"AR"};
        }
        if (number3 == 780)
        {
            return new String[]{"CL"};
        }
        if (number3 == 784)
        {
            return new String[]{"PY"};
        }
        if (number3 == 786)
        {
            return new String[]{"EC"};
        }
        // This inclusive range holds only 789 and 790.
        if (number3 >= 789 && number3 <= 790)
        {
            return new String[]{"BR"};
        }
        if (number2 >= 80 && number2 <= 83)
        {
            return new String[]{"IT"};
        }
        if (number2 == 84)
        {
            return new String[]{"ES"};
        }
        if (number3 == 850)
        {
            return new String[]{"CU"};
        }
        if (number3 == 858)
        {
            return new String[]{"SK"};
        }
        if (number3 == 859)
        {
            return new String[]{"CZ"};
        }
        if (number3 == 867)
        {
            return new String[]{"KP"};
        }
        if (number3 == 869)
        {
            return new String[]{"TR"};
        }
        if (number2 == 87)
        {
            return new String[]{"NL"};
        }
        if (number3 == 880)
        {
            return new String[]{"KR"};
        }
        if (number3 == 885)
        {
            return new String[]{"TH"};
        }
        if (number3 == 888)
        {
            return new String[]{"SG"};
        }
        if (number3 == 890)
        {
            return new String[]{"IN"};
        }
        if (number3 == 893)
        {
            return new String[]{"VN"};
        }
        if (number3 == 899)
        {
            return new String[]{"ID"};
        }
        // Covers 900 to 919. Prefixes such as 920 or 950, which match none of the later tests,
        // return null.
        if (number2 >= 90 && number2 <= 91)
        {
            return new String[]{"AT"};
        }
        if (number2 == 93)
        {
            return new String[]{"AU"};
        }
        if (number2 == 94)
        {
            return new String[]{"NZ"};
        }
        if (number3 == 955)
        {
            return new String[]{"MY"};
        }
        if (number3 == 958)
        {
            return new String[]{"MO"};
        }
        // Returns upper-case "ISBN", which differs in case from the "isbn" entry that copy stores
        // for ISBN results.
        if (number3 == 978 || number3 == 979)
        {
            return new String[]{"ISBN"};
        }
        // Any prefix not matched above, for example 200 to 299, yields null rather than an empty
        // array.
        return null;
    }
}
