/*
 * Checks that PeriodPrinter hands printing to the PeriodTextPrinter it is given, and that
 * PrinterWrapper forwards to its Printer. Two wrappers of the same printer compare equal. It also
 * checks which error comes first when both the printer and the period are missing. The text
 * printer here ignores period and locale and always writes "P1D" with a length of 3, so the output
 * shows only that the call was forwarded.
 */
package com.bellafen.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.io.IOException;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PeriodPrinterTest {
    private final PeriodTextPrinter text = new PeriodTextPrinter() {
        @Override
        public int calculatePrintedLength(TimePeriod period, Locale locale) {
            return 3;
        }

        @Override
        public void printTo(StringBuffer buf, TimePeriod period, Locale locale) {
            buf.append("P1D");
        }
    };

    @Test
    public void printsWithTheCallersPrinter() {
        // An empty TimePeriod is enough, since this printer never reads it.
        assertEquals("P1D", new PeriodPrinter(text, null).print(new TimePeriod() { }));
    }

    @Test
    public void printerWrapperForwardsToItsPrinter() {
        Printer printer = new Printer() {
            @Override
            public int estimatePrintedLength() {
                return 4;
            }

            @Override
            public void printTo(Appendable buf, long instant, AbstractCalendar chrono,
                    int displayOffset, AdSettings tz, Locale locale) throws IOException {
                buf.append("1970");
            }
        };
        StringBuffer buf = new StringBuffer();
        // Every argument but the buffer is zero or null, since the stub printer ignores them.
        new PrinterWrapper(printer).printTo(buf, 0, null, 0, null, null);
        assertEquals("1970", buf.toString());
        // Two wrappers of one printer must be equal, so equality goes by the wrapped printer, not
        // by wrapper identity.
        assertEquals(new PrinterWrapper(printer), new PrinterWrapper(printer));
    }

    @Test
    public void missingPrinterIsReportedBeforeMissingPeriod() {
        // With a printer present, a null period is refused with IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> new PeriodPrinter(text, null).print(null));
        // With no printer, the missing printer is reported first, as
        // UnsupportedOperationException, though the period is null too.
        assertThrows(UnsupportedOperationException.class, () -> new PeriodPrinter(null, null).print(null));
    }
}
