/*
 * Checks that ValueTokenizer returns each delimiter (equals sign, quote, angle bracket, space and
 * tab) as a token of its own, in order, between the text runs.
 */
package layout.routing;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class ValueTokenizerTest {
    @Test
    public void everyDelimiterIsATokenOfItsOwn() {
        // Quotes do not group: the space inside the quoted part splits b from c like any other
        // delimiter.
        ValueTokenizer tokenizer = new ValueTokenizer("a=\"b c\"<d>\te");
        List tokens = new ArrayList();
        while (tokenizer.hasMoreTokens()) {
            tokens.add(tokenizer.nextToken());
        }
        assertEquals(Arrays.asList("a", "=", "\"", "b", " ", "c", "\"", "<", "d", ">", "\t", "e"), tokens);
    }
}
