package co.belrario.play.checkout;

import static org.junit.Assert.assertEquals;

import co.belrario.play.utils.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The thousands grouping every price on the invoice, payment and wallet screens goes through. */
@RunWith(RobolectricTestRunner.class)
public class AmountFormatTest {
    @Test
    public void everyDigitIsKeptAndGroupedByThree() {
        assertEquals("999", AppUtils.formatThousands("999"));
        assertEquals("1,000", AppUtils.formatThousands("1000"));
        assertEquals("100,000", AppUtils.formatThousands("100000"));
        assertEquals("14,500,000", AppUtils.formatThousands("14500000"));
    }
}
