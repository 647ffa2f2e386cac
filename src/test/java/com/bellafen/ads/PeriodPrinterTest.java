package com.bellafen.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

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
        assertEquals("P1D", new PeriodPrinter(text, null).print(new TimePeriod() { }));
    }

    @Test
    public void missingPrinterIsReportedBeforeMissingPeriod() {
        assertThrows(IllegalArgumentException.class, () -> new PeriodPrinter(text, null).print(null));
        assertThrows(UnsupportedOperationException.class, () -> new PeriodPrinter(null, null).print(null));
    }
}
