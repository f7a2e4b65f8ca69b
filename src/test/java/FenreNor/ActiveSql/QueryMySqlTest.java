/*
 * Checks QueryMySql's SQL against exact expected strings: period formulas from its switch, fiscal
 * CASEs, compares and literals. It also checks server-side paging, which appends a LIMIT from the
 * row range and buffer size and rewrites _sRowCountCommand. The last tests cover the 99-value
 * pivot limit and writing stdev as stddev.
 */
package FenreNor.ActiveSql;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class QueryMySqlTest
{
    private final QueryMySql _query = new QueryMySql();

    @Test
    public void timePeriodsGiveMySqlSql()
    {
        // With 2 as the week start, a Tuesday has DAYOFWEEK 3, and MOD(3+6-2,7) = 0, so the date
        // is unchanged.
        _query._iFirstDayOfWeek = 2;
        assertEquals("DATE(f)", _query.TimePeriodFormula("f", "Date"));
        assertEquals("MONTHNAME(f)", _query.TimePeriodFormula("f", "MonthName"));
        // The last day of the year is built as the string year-12-31 and then converted to a date.
        assertEquals("DATE(CONCAT(YEAR(f),'-12-31'))", _query.TimePeriodFormula("f", "LastDayOfYear"));
        assertEquals("WEEK(f)", _query.TimePeriodFormula("f", "Week"));
        assertEquals("ADDDATE(f, INTERVAL -MOD(DAYOFWEEK(f)+6-2,7) DAY)", _query.TimePeriodFormula("f", "FirstDayOfWeek"));
        for(String sTimePeriod : QueryBaseTest.TIME_PERIODS)
            assertTrue(sTimePeriod, _query.TimePeriodFormula("OrderDate", sTimePeriod).contains("OrderDate"));
    }

    @Test
    public void nullAndUnknownTimePeriodsThroughTheSwitchThrow()
    {
        assertEquals("A TimePeriod value of  is not currently available.", assertThrows(Exception.class, () -> _query.TimePeriodFormula("f", null)).getMessage());
        // Unknown names reach the default of the switch and throw with the name in the message.
        assertEquals("A TimePeriod value of Decade is not currently available.", assertThrows(Exception.class, () -> _query.TimePeriodFormula("f", "Decade")).getMessage());
    }

    @Test
    public void fiscalPeriodsAreCalendarQuartersFrom1_1AndFiscalCalculationOtherwise()
    {
        assertEquals("QUARTER(f)", _query.TimePeriodFormula("f", "FiscalQuarter"));
        assertEquals("DATE(CONCAT(YEAR(f),'-',CEIL(MONTH(f)/3)*3-2,'-1'))", _query.TimePeriodFormula("f", "FirstDayOfFiscalQuarter"));
        assertEquals("MAKEDATE(YEAR(f), 1) + INTERVAL QUARTER(f) QUARTER - INTERVAL 1 DAY", _query.TimePeriodFormula("f", "LastDayOfFiscalQuarter"));
        _query._sFiscalYearStart = "4/1";
        for(String sTimePeriod : new String[]{"FiscalQuarter", "FirstDayOfFiscalQuarter", "LastDayOfFiscalQuarter"})
            assertEquals(_query.FiscalCalculation(sTimePeriod, "f"), _query.TimePeriodFormula("f", sTimePeriod));
        // This previous-day formula steps back one second, not one day.
        assertEquals("DATE_ADD(STR_TO_DATE(CONCAT('4/1/',YEAR(f)),'%m/%d/%Y'), INTERVAL -1 SECOND)", _query.StrToPrevDayFormula("4/1", "f"));
    }

    @Test
    public void periodCompareIsInWeekHereAndOtherwiseQueryBases()
    {
        // DATEDIFF(f, v) is the number of days from v to f, so the range 0 to 6 keeps f within six
        // days after v.
        assertEquals("DATEDIFF(f, v) BETWEEN 0 AND 6", _query.FormatTimePeriodCompare("InWeek", "f", "v"));
        assertEquals("f = v", _query.FormatTimePeriodCompare("Month", "f", "v"));
    }

    @Test
    public void dateLiteral()
    {
        assertEquals("str_to_date('2023-05-17','%Y-%m-%d')", _query.StringToDate("2023-05-17"));
    }

    @Test
    public void serverSidePagingAddsALimitAndWrapsTheRowCount() throws Exception
    {
        _query._eleDataLayer = QueryBaseTest.Element("<DataLayer/>");
        _query._sRowCountCommand = "SELECT a FROM t";
        _query._iFirstRow = 21;
        _query._iLastRow = 40;
        _query._iRowsToBuffer = 20;
        // AddRowNumber runs before AddServerSidePaging, as the paging caller does.
        _query.AddRowNumber();
        // Rows 21 to 40 with a buffer of 20 give offset 20 and count 21.
        assertEquals("SELECT a FROM t LIMIT 20, 21; ", _query.AddServerSidePaging("SELECT a FROM t"));
        // The count wrapper uses backtick quoting.
        assertEquals("SELECT Count(*) As `TotalRowCount` FROM (SELECT a FROM t) `lgxRowCount`; ", _query._sRowCountCommand);
    }

    @Test
    public void pagingRangeRules() throws Exception
    {
        // When the root is not named DataLayer, the command and the row count are both unchanged.
        _query._eleDataLayer = QueryBaseTest.Element("<Other/>");
        _query._sRowCountCommand = "SELECT a FROM t";
        assertEquals("SELECT a FROM t", _query.AddServerSidePaging("SELECT a FROM t"));
        assertEquals("SELECT a FROM t", _query._sRowCountCommand);

        _query._eleDataLayer = QueryBaseTest.Element("<DataLayer/>");
        _query._iFirstRow = 1;
        _query._iLastRow = 20;
        // Rows 1 to 20 with the buffer left at -1 add no LIMIT, and the row count command is
        // cleared to an empty string.
        assertEquals("SELECT a FROM t", _query.AddServerSidePaging("SELECT a FROM t"));
        assertEquals("", _query._sRowCountCommand);

        _query._iRowsToBuffer = 19;
        // Once the buffer is 19, the same range gives LIMIT 0, 20.
        assertEquals("SELECT a FROM t LIMIT 0, 20; ", _query.AddServerSidePaging("SELECT a FROM t"));
    }

    @Test
    public void pivotColumnLimitKeepsTheFirst99()
    {
        _query._sCrosstabColumn = "Region";
        // MySQL quotes names with backticks and ends the inner select with limit 99.
        assertEquals(QueryBaseTest.Lines("inner join (", "select `lgxColumnLimit`.Region from (", "SELECT * FROM s",
            ") `lgxColumnLimit` where `lgxColumnLimit`.Region is not null group by `lgxColumnLimit`.Region order by `lgxColumnLimit`.Region limit 99",
            ") `lgxJoinLimit` on t.Region = `lgxJoinLimit`.Region "), _query.LimitPivotColumnsReturned("SELECT * FROM s", "t"));
    }

    @Test
    public void aggregatesWriteStdevAsStddev()
    {
        // STDEV is matched in any case. A field that is already in parentheses is not wrapped
        // again.
        assertEquals("stddev(a+b)", _query.AggregateFormula("STDEV", "(a+b)", "float"));
        assertEquals("stddev(Qty)", _query.AggregateFormula("stdev", "Qty", "int"));
        // A sum over an int column goes through _sSumAggregateInteger and keeps the lowercase
        // "sum".
        assertEquals("sum(CAST(Qty as decimal(28,4)))", _query.AggregateFormula("sum", "Qty", "int"));
    }
}
