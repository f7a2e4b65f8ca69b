/*
 * Checks QueryMicrosoftSql's SQL against exact expected strings: period formulas from its name
 * lookup table, fiscal CASEs, compares, literals and the default sort. It also checks server-side
 * paging, which rewrites both the command and _sRowCountCommand and hides the row number column.
 * The final tests cover casting bit columns in calc expressions using the types that a DataLayer
 * element declares.
 */
package FenreNor.ActiveSql;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class QueryMicrosoftSqlTest
{
    private final QueryMicrosoftSql _query = new QueryMicrosoftSql();

    @Test
    public void timePeriodsGiveSqlServerSql()
    {
        // 2 is Tuesday on the scale where 1 is Monday and 7 is Sunday.
        _query._iFirstDayOfWeek = 2;
        assertEquals("DATEADD(dd, 0, DATEDIFF(dd, 0, f))", _query.TimePeriodFormula("f", "Date"));
        assertEquals("DATENAME(Month,f)", _query.TimePeriodFormula("f", "MonthName"));
        assertEquals("DATEPART(Month,f)", _query.TimePeriodFormula("f", "Month"));
        assertEquals("DATEPART(wk,f)", _query.TimePeriodFormula("f", "Week"));
        // DATEDIFF(dd,0,f) counts days from day 0, which is 1900-01-01, a Monday. For a Tuesday
        // that count is 1 modulo 7, and (1+8-2)%7 = 0, so the date is unchanged.
        assertEquals("DATEADD(dd,-((DATEDIFF(dd,0,f)+8-2)%7),f)", _query.TimePeriodFormula("f", "FirstDayOfWeek"));
        for(String sTimePeriod : QueryBaseTest.TIME_PERIODS)
            assertTrue(sTimePeriod, _query.TimePeriodFormula("OrderDate", sTimePeriod).contains("OrderDate"));
    }

    @Test
    public void nullAndUnknownTimePeriodsThroughTheLookupTableThrow()
    {
        assertEquals("A TimePeriod value of  is not currently available.", assertThrows(Exception.class, () -> _query.TimePeriodFormula("f", null)).getMessage());
        // The lookup is case-sensitive: "MonthName" works but "monthname" throws.
        assertEquals("A TimePeriod value of monthname is not currently available.", assertThrows(Exception.class, () -> _query.TimePeriodFormula("f", "monthname")).getMessage());
    }

    @Test
    public void fiscalPeriodsAreCalendarQuartersFrom1_1AndFiscalCalculationOtherwise()
    {
        assertEquals("DATEPART(Quarter,f)", _query.TimePeriodFormula("f", "FiscalQuarter"));
        assertEquals("dateadd(qq, datediff(qq,0,f), 0)", _query.TimePeriodFormula("f", "FirstDayOfFiscalQuarter"));
        assertEquals("DATEADD(qq, DATEDIFF(qq, - 1, f), - 1)", _query.TimePeriodFormula("f", "LastDayOfFiscalQuarter"));
        _query._sFiscalYearStart = "4/1";
        for(String sTimePeriod : new String[]{"FiscalQuarter", "FirstDayOfFiscalQuarter", "LastDayOfFiscalQuarter"})
            assertEquals(_query.FiscalCalculation(sTimePeriod, "f"), _query.TimePeriodFormula("f", sTimePeriod));
        // With "4/1", the third quarter runs from 10/1 to 1/1 of the next year, so its upper bound
        // uses YEAR(f) + 1 and its result is 3.
        assertTrue(_query.TimePeriodFormula("f", "FiscalQuarter").contains("WHEN f >= '10/1/' + CAST(YEAR(f) as varchar(4)) AND f < '1/1/' + CAST(YEAR(f) + 1 as varchar(4)) THEN 3 "));
        // The previous day is found by adding -1 day to the start date string built for the
        // field's year.
        assertEquals("DATEADD(day,-1,'4/1/' + CAST(YEAR(f) as varchar(4)))", _query.StrToPrevDayFormula("4/1", "f"));
    }

    @Test
    public void periodCompareIsInWeekHereAndOtherwiseQueryBases()
    {
        assertEquals("datediff(dd, v, f) BETWEEN 0 AND 6", _query.FormatTimePeriodCompare("InWeek", "f", "v"));
        assertEquals("f = v", _query.FormatTimePeriodCompare("Month", "f", "v"));
    }

    @Test
    public void dateLiteral()
    {
        assertEquals("convert(datetime,'2023-05-17')", _query.StringToDate("2023-05-17"));
    }

    @Test
    public void defaultSort()
    {
        assertEquals("(SELECT null)", _query.DefaultOrderBy());
    }

    @Test
    public void serverSidePagingWrapsTheCommandAndTheRowCount() throws Exception
    {
        _query._eleDataLayer = QueryBaseTest.Element("<DataLayer/>");
        // The row number column is passed both in the command and through _sRowNumberStatement.
        _query._sRowNumberStatement = ", ROW_NUMBER() OVER (ORDER BY a) AS lgxRowNumber";
        _query._sRowCountCommand = "SELECT a" + _query._sRowNumberStatement + " FROM t";
        _query._bServerSidePaging = true;
        _query._iFirstRow = 21;
        _query._iLastRow = 40;
        // TOP keeps rows up to _iLastRow (40), and the WHERE drops those below _iFirstRow (21).
        assertEquals("WITH PagedMembers AS (SELECT TOP 40 a, ROW_NUMBER() OVER (ORDER BY a) AS lgxRowNumber FROM t) SELECT * FROM PagedMembers WHERE [lgxRowNumber] >= 21 ORDER BY [lgxRowNumber]; ",
            _query.AddServerSidePaging("SELECT a" + _query._sRowNumberStatement + " FROM t"));
        // The row-number statement is removed before the count wrapper is built, and lgxRowNumber
        // goes into _aHideColumns.
        assertEquals("SELECT Count(*) As [TotalRowCount] FROM (SELECT a FROM t) [lgxRowCount]; ", _query._sRowCountCommand);
        assertTrue(_query._aHideColumns.Contains$Z$List_1$LSystem_Object$$$T$$("lgxRowNumber"));
    }

    @Test
    public void pagingOffOrAnotherElement() throws Exception
    {
        // When the root is not named DataLayer, both the command and the row count are left
        // unchanged.
        _query._eleDataLayer = QueryBaseTest.Element("<Other/>");
        _query._sRowNumberStatement = ", n";
        _query._sRowCountCommand = "SELECT a, n FROM t";
        _query._bServerSidePaging = true;
        assertEquals("SELECT a FROM t", _query.AddServerSidePaging("SELECT a FROM t"));
        assertEquals("SELECT a, n FROM t", _query._sRowCountCommand);

        _query._eleDataLayer = QueryBaseTest.Element("<DataLayer/>");
        // With paging off, the command is unchanged. The row count is still wrapped with the
        // row-number text removed, and nothing is hidden.
        _query._bServerSidePaging = false;
        assertEquals("SELECT a FROM t", _query.AddServerSidePaging("SELECT a FROM t"));
        assertEquals("SELECT Count(*) As [TotalRowCount] FROM (SELECT a FROM t) [lgxRowCount]; ", _query._sRowCountCommand);
        assertFalse(_query._aHideColumns.Contains$Z$List_1$LSystem_Object$$$T$$("lgxRowNumber"));
    }

    @Test
    public void pivotColumnLimitKeepsTheTop99()
    {
        _query._sCrosstabColumn = "Region";
        // SQL Server quotes names with brackets and keeps the first 99 values with top 99.
        assertEquals(QueryBaseTest.Lines("inner join (", "select top 99 [lgxColumnLimit].Region from (", "SELECT * FROM s",
            ") [lgxColumnLimit] where [lgxColumnLimit].Region is not null group by [lgxColumnLimit].Region order by [lgxColumnLimit].Region",
            ") [lgxJoinLimit] on t.Region = [lgxJoinLimit].Region "), _query.LimitPivotColumnsReturned("SELECT * FROM s", "t"));
    }

    @Test
    public void bitColumnsAreCastToInt() throws Exception
    {
        assertEquals("CAST(@Data.Active~ AS INT) + 1", _query.ConvertBitToIntInCalcExpression("@Data.Active~ + 1", QueryBaseTest.Element("<DataLayer><SqlColumn ID='Active' DataType='bit'/></DataLayer>")));
    }

    @Test
    public void onlyKnownBitColumnsAreCastOnceAtEachPlace() throws Exception
    {
        // The nested Table column is found too, and its type "Bit" still matches. Name is not a
        // bit column and Gone is not declared, so neither is cast. Active is cast once at each
        // place it appears.
        String sDataLayer = "<DataLayer><Table><SqlColumn ID='Active' DataType='Bit'/></Table><SqlColumn ID='Name' DataType='nvarchar'/></DataLayer>";
        assertEquals("CAST(@Data.Active~ AS INT) + @Data.Name~ + @Data.Gone~ - CAST(@Data.Active~ AS INT)",
            _query.ConvertBitToIntInCalcExpression("@Data.Active~ + @Data.Name~ + @Data.Gone~ - @Data.Active~", QueryBaseTest.Element(sDataLayer)));
    }
}
