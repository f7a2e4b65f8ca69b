/*
 * Checks QueryDB2's SQL by comparing against exact expected strings. When the fiscal start is
 * "1/1", the fiscal periods use calendar-quarter formulas. For other starts they become
 * FiscalCalculation CASEs whose result dates use QueryOracle's TO_DATE formulas. The compare, date
 * literal, default sort and pivot limit are checked the same way.
 */
package FenreNor.ActiveSql;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class QueryDB2Test
{
    /**
     * JUnit 4 creates a new test object for each test method, so a field that one test sets does
     * not carry into the next.
     */
    private final QueryDB2 _query = new QueryDB2();

    @Test
    public void timePeriodsGiveDB2Sql()
    {
        assertEquals("DATE(f)", _query.TimePeriodFormula("f", "Date"));
        assertEquals("MONTHNAME(f)", _query.TimePeriodFormula("f", "MonthName"));
        // For a year of 2023, 0001-01-01 plus 2023 years is 2024-01-01, and minus one day gives
        // 2023-12-31.
        assertEquals("date('0001-01-01') + year(f) years - 1 days", _query.TimePeriodFormula("f", "LastDayOfYear"));
        assertEquals("WEEK(f)", _query.TimePeriodFormula("f", "Week"));
        assertEquals("f - (DAYOFWEEK(f) - 1) DAYS", _query.TimePeriodFormula("f", "FirstDayOfWeek"));
        for(String sTimePeriod : QueryBaseTest.TIME_PERIODS)
            assertTrue(sTimePeriod, _query.TimePeriodFormula("OrderDate", sTimePeriod).contains("OrderDate"));
    }

    @Test
    public void nullAndUnknownTimePeriodsThroughTheLookupTableThrow()
    {
        // A null period is formatted as an empty string in the message.
        assertEquals("A TimePeriod value of  is not currently available.", assertThrows(Exception.class, () -> _query.TimePeriodFormula("f", null)).getMessage());
        // InWeek belongs to FormatTimePeriodCompare and is not a formula period.
        assertEquals("A TimePeriod value of InWeek is not currently available.", assertThrows(Exception.class, () -> _query.TimePeriodFormula("f", "InWeek")).getMessage());
    }

    @Test
    public void fiscalPeriodsAreCalendarQuartersFrom1_1AndFiscalCalculationOtherwise()
    {
        assertEquals("QUARTER(f)", _query.TimePeriodFormula("f", "FiscalQuarter"));
        assertEquals("TRUNC(f,'Q')", _query.TimePeriodFormula("f", "FirstDayOfFiscalQuarter"));
        assertEquals("LAST_DAY(ADD_MONTHS(TRUNC(f, 'Q'),2))", _query.TimePeriodFormula("f", "LastDayOfFiscalQuarter"));
        // For year-end ranges the upper bound uses YEAR(f) + 1. In the second WHEN, a January 2024
        // value is dated 11/1 of the year of the day before 1/1 2024, which is 2023.
        _query._sFiscalYearStart = "11/1";
        assertEquals("CASE WHEN f >= '11/1/' + CAST(YEAR(f) as varchar(4)) AND f < '1/1/' + CAST(YEAR(f) + 1 as varchar(4)) THEN TO_DATE('11/1/' || EXTRACT(YEAR FROM f), 'MM/DD/YYYY') "
            + "WHEN f >= '1/1/' + CAST(YEAR(f) as varchar(4)) AND f < '2/1/' + CAST(YEAR(f) as varchar(4)) THEN TO_DATE('11/1/' || EXTRACT(YEAR FROM (TO_DATE('1/1/' || EXTRACT(YEAR FROM f), 'MM/DD/YYYY') - 1)), 'MM/DD/YYYY') "
            + "WHEN f >= '2/1/' + CAST(YEAR(f) as varchar(4)) AND f < '5/1/' + CAST(YEAR(f) as varchar(4)) THEN TO_DATE('2/1/' || EXTRACT(YEAR FROM f), 'MM/DD/YYYY') "
            + "WHEN f >= '5/1/' + CAST(YEAR(f) as varchar(4)) AND f < '8/1/' + CAST(YEAR(f) as varchar(4)) THEN TO_DATE('5/1/' || EXTRACT(YEAR FROM f), 'MM/DD/YYYY') "
            + "WHEN f >= '8/1/' + CAST(YEAR(f) as varchar(4)) AND f < '11/1/' + CAST(YEAR(f) as varchar(4)) THEN TO_DATE('8/1/' || EXTRACT(YEAR FROM f), 'MM/DD/YYYY') END",
            _query.TimePeriodFormula("f", "FirstDayOfFiscalQuarter"));
        // Unlike FirstDayOfFiscalQuarter, these two are compared only against FiscalCalculation
        // itself.
        for(String sTimePeriod : new String[]{"FiscalQuarter", "LastDayOfFiscalQuarter"})
            assertEquals(_query.FiscalCalculation(sTimePeriod, "f"), _query.TimePeriodFormula("f", sTimePeriod));
    }

    @Test
    public void periodCompareIsInWeekHereAndOtherwiseQueryBases()
    {
        // The difference in days from v to f must be 0 to 6, meaning f falls on v or up to six
        // days after it.
        assertEquals("DATE(f) - DATE(v) BETWEEN 0 AND 6", _query.FormatTimePeriodCompare("InWeek", "f", "v"));
        // Any period other than InWeek falls back to QueryBase's plain equality.
        assertEquals("f = v", _query.FormatTimePeriodCompare("Month", "f", "v"));
    }

    @Test
    public void dateLiteral()
    {
        // The T between date and time is replaced with a space before DATE is applied.
        assertEquals("DATE(REPLACE('2023-05-17T10:30:00','T',' '))", _query.StringToDate("2023-05-17T10:30:00"));
    }

    @Test
    public void defaultSort()
    {
        assertEquals("(SELECT 0 FROM sysibm.sysdummy1)", _query.DefaultOrderBy());
    }

    @Test
    public void pivotColumnLimitFetchesTheFirst99()
    {
        _query._sCrosstabColumn = "Region";
        // DB2 quotes names with double quotes and caps the rows with FETCH FIRST 99 ROWS ONLY. The
        // join uses the alias passed in as the table prefix.
        assertEquals(QueryBaseTest.Lines("inner join (", "select \"lgxColumnLimit\".Region from (", "SELECT * FROM s",
            ") \"lgxColumnLimit\" where \"lgxColumnLimit\".Region is not null group by \"lgxColumnLimit\".Region order by \"lgxColumnLimit\".Region FETCH FIRST 99 ROWS ONLY",
            ") \"lgxJoinLimit\" on t.Region = \"lgxJoinLimit\".Region "), _query.LimitPivotColumnsReturned("SELECT * FROM s", "t"));
    }
}
