/*
 * Tests QueryBase's shared rules through the concrete dialects: the quarter split in
 * FiscalCalculation, the integer-sum rule in AggregateFormula, CreateSubInstance, the _GetType
 * type data, and Java serialization. It also holds helpers that the dialect tests use, namely the
 * list of period names, XML parsing and line joining. The fiscal tests use FiscalQuery, whose
 * marker templates reduce the expected strings to ranges and results.
 */
package FenreNor.ActiveSql;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.nio.charset.StandardCharsets;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;

import clr.compiler.ITypeable;
import system.Xml.XmlElement;

public class QueryBaseTest
{
    /**
     * Every period name in this list must give SQL that contains the field passed to
     * TimePeriodFormula.
     */
    static final String[] TIME_PERIODS = {"Date", "FirstDayOfMonth", "FirstDayOfQuarter", "FirstDayOfYear", "Year", "Month", "MonthAbbreviation", "MonthName", "Quarter",
        "FiscalQuarter", "DayOfMonth", "DayOfWeek", "DayOfWeekAbbreviation", "DayOfWeekName", "DayOfYear", "Hour", "Minute", "Second", "Week", "FirstHourOfDay",
        "LastDayOfQuarter", "LastDayOfMonth", "FirstDayOfWeek", "LastDayOfWeek", "LastDayOfYear", "FirstDayOfFiscalQuarter", "LastDayOfFiscalQuarter"};

    /**
     * Parses the string as UTF-8 and wraps the root element. Malformed XML throws.
     */
    static XmlElement Element(String sXml) throws Exception
    {
        return new XmlElement(DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new ByteArrayInputStream(sXml.getBytes(StandardCharsets.UTF_8))).getDocumentElement());
    }

    /**
     * Ends with a separator as well, as the multi-line pivot SQL in the tests does. The platform
     * separator is used, so the expectation follows the platform.
     */
    static String Lines(String... aLines)
    {
        return String.join(System.lineSeparator(), aLines) + System.lineSeparator();
    }

    // A MySQL query whose fiscal templates show only the range and the result.
    private static QueryMySql FiscalQuery(String sFiscalYearStart)
    {
        QueryMySql query = new QueryMySql();
        query._sFiscalYearStart = sFiscalYearStart;
        // B, E and S mark the basic, year-end and year-start templates. {1} and {2} give the range
        // and {3} the result; the field {0} is left out.
        query._sBasicFiscalTemplate = "B {1}-{2}:{3}|";
        query._sYearEndFiscalTemplate = "E {1}-{2}:{3}|";
        query._sYearStartFiscalTemplate = "S {1}-{2}:{3}|";
        return query;
    }

    @Test
    public void fiscalYearWhoseThirdQuarterEndsOn1_1()
    {
        QueryMySql query = FiscalQuery("4/1");
        // For "4/1", q1 runs from 4 to (4+3-1)%12+1 = 7 and gets a basic template. q3 runs from 10
        // to 1, so it wraps and gets only E, because it ends on 1/1.
        assertEquals("CASE B 4/1-7/1:1|B 7/1-10/1:2|E 10/1-1/1:3|B 1/1-4/1:4|END", query.FiscalCalculation("FiscalQuarter", "f"));
        // A quarter ending on 1/1 gets 12/31 of the field's year. Every other quarter gets the day
        // before its end.
        assertEquals("CASE B 4/1-7/1:" + query.StrToPrevDayFormula("7/1", "f") + "|B 7/1-10/1:" + query.StrToPrevDayFormula("10/1", "f")
            + "|E 10/1-1/1:" + query.StrToDateFormula("12/31", "f") + "|B 1/1-4/1:" + query.StrToPrevDayFormula("4/1", "f") + "|END",
            query.FiscalCalculation("LastDayOfFiscalQuarter", "f"));
    }

    @Test
    public void fiscalYearWhoseFirstQuarterRunsIntoTheNextYear()
    {
        QueryMySql query = FiscalQuery("11/1");
        // For "11/1", q1 runs from 11 to (11+3-1)%12+1 = 2. Its end is not 1/1, so it gets both an
        // E and an S part, each with result 1.
        assertEquals("CASE E 11/1-2/1:1|S 11/1-2/1:1|B 2/1-5/1:2|B 5/1-8/1:3|B 8/1-11/1:4|END", query.FiscalCalculation("FiscalQuarter", "f"));
        // The S part dates 11/1 in the year of the day before 1/1. A January value therefore maps
        // to November of the previous year.
        assertEquals("CASE E 11/1-2/1:" + query.StrToDateFormula("11/1", "f") + "|S 11/1-2/1:" + query.StrToDateFormula("11/1", query.StrToPrevDayFormula("1/1", "f"))
            + "|B 2/1-5/1:" + query.StrToDateFormula("2/1", "f") + "|B 5/1-8/1:" + query.StrToDateFormula("5/1", "f") + "|B 8/1-11/1:" + query.StrToDateFormula("8/1", "f") + "|END",
            query.FiscalCalculation("FirstDayOfFiscalQuarter", "f"));
    }

    @Test
    public void fiscalCalculationOfAnotherPeriodThrows()
    {
        // FiscalResult handles only the three fiscal names. rethrow throws the exception
        // unwrapped, so getMessage is the formatted text itself.
        assertEquals("A TimePeriod value of Quarter is not currently available.", assertThrows(Exception.class, () -> FiscalQuery("4/1").FiscalCalculation("Quarter", "f")).getMessage());
    }

    @Test
    public void onlyASumOverAnIntegerColumnTakesTheSumTemplate()
    {
        QueryMicrosoftSql query = new QueryMicrosoftSql();
        // The function name is compared after ToLower and the type is matched case-insensitively.
        // The template keeps the caller's "SUM" in its output.
        assertEquals("SUM(CAST(Qty as decimal(28,4)))", query.AggregateFormula("SUM", "Qty", "BigInt"));
        // A decimal column is not in the integer list, so the plain {0}({1}) form is used.
        assertEquals("sum(Price)", query.AggregateFormula("sum", "Price", "decimal"));
        assertEquals("max(Qty)", query.AggregateFormula("max", "Qty", "int"));
    }

    @Test
    public void subQueriesGetAFreshObjectOfTheSameDialect()
    {
        // Each sub-instance is a new object with constructor defaults. Its fiscal start is "1/1"
        // rather than the parent's "4/1".
        for(QueryBase query : new QueryBase[]{new QueryMicrosoftSql(), new QueryMySql(), new QueryDB2()})
        {
            query._sFiscalYearStart = "4/1";
            QueryBase subQuery = query.CreateSubInstance();
            assertSame(query.getClass(), subQuery.getClass());
            assertNotSame(query, subQuery);
            assertEquals("1/1", subQuery._sFiscalYearStart);
            assertEquals(query.StringToDate("2023-04-01"), subQuery.StringToDate("2023-04-01"));
        }
    }

    @Test
    public void typeDataIsGivenForExactlyTheClass() throws Exception
    {
        // _GetType gives the class's own __Attrib._INSTANCE. An anonymous subclass gets null.
        assertSame(QueryMicrosoftSql.__Attrib._INSTANCE, new QueryMicrosoftSql()._GetType());
        // The cast selects the ITypeable constructor.
        assertSame(QueryMySql.__Attrib._INSTANCE, new QueryMySql((ITypeable)null)._GetType());
        assertSame(QueryDB2.__Attrib._INSTANCE, new QueryDB2()._GetType());
        assertNull(new QueryMicrosoftSql() {}._GetType());
        assertNull(new QueryMySql() {}._GetType());
        assertNull(new QueryDB2() {}._GetType());
    }

    @Test
    public void dialectsSerializeWithTheirSettings() throws Exception
    {
        for(QueryBase query : new QueryBase[]{new QueryMicrosoftSql(), new QueryMySql(), new QueryDB2()})
        {
            query._sFiscalYearStart = "11/1";
            query._eleDataLayer = Element("<DataLayer/>");
            query._aHideColumns.Add$V$List_1$LSystem_Object$$$T$$("Hidden");
            ByteArrayOutputStream streamBytes = new ByteArrayOutputStream();
            try(ObjectOutputStream stream = new ObjectOutputStream(streamBytes))
            {
                // _eleDataLayer is transient, so it comes back null. The other fields, including
                // the hidden-column list, are restored.
                stream.writeObject(query);
            }
            QueryBase copy = (QueryBase)new ObjectInputStream(new ByteArrayInputStream(streamBytes.toByteArray())).readObject();
            assertSame(query.getClass(), copy.getClass());
            assertEquals("11/1", copy._sFiscalYearStart);
            assertEquals(query._sFieldEscapePrefix, copy._sFieldEscapePrefix);
            assertTrue(copy._aHideColumns.Contains$Z$List_1$LSystem_Object$$$T$$("Hidden"));
            assertNull(copy._eleDataLayer);
        }
    }
}
