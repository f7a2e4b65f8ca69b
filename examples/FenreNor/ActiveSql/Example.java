/*
 * Prints, under a heading for each job, the SQL that QueryMicrosoftSql, QueryMySql and QueryDB2
 * give for the same input. Each job reads plain fields that are assigned just before it runs.
 * Those fields stay set for every later job, so the order of the steps matters. For example,
 * _sFiscalYearStart stays "4/1" after the fiscal quarter job, and the paging calls rewrite
 * _sRowCountCommand before the row count job prints it.
 */
package FenreNor.ActiveSql;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import javax.xml.parsers.DocumentBuilderFactory;

import system.Xml.XmlElement;

// Prints the SQL that each dialect gives for its jobs. It sits in package FenreNor.ActiveSql, as
// QueryBase's own callers do, and sets the fields that they set.
public class Example
{
    public static void main(String[] args) throws Exception
    {
        QueryMicrosoftSql sqlServer = new QueryMicrosoftSql();
        QueryMySql mySql = new QueryMySql();
        QueryDB2 db2 = new QueryDB2();

        // _sFiscalYearStart still holds the constructor default "1/1" at this point.
        Print("MonthName", sqlServer.TimePeriodFormula("OrderDate", "MonthName"), mySql.TimePeriodFormula("OrderDate", "MonthName"), db2.TimePeriodFormula("OrderDate", "MonthName"));
        Print("LastDayOfYear", sqlServer.TimePeriodFormula("OrderDate", "LastDayOfYear"), mySql.TimePeriodFormula("OrderDate", "LastDayOfYear"), db2.TimePeriodFormula("OrderDate", "LastDayOfYear"));
        // This must come before the FiscalQuarter job. With "1/1" the tests expect each dialect's
        // calendar-quarter formula rather than a CASE.
        sqlServer._sFiscalYearStart = mySql._sFiscalYearStart = db2._sFiscalYearStart = "4/1";
        // With "4/1", FiscalCalculation's third quarter starts at (4+9-4)%12+1 = 10 and ends at
        // (4+9-1)%12+1 = 1. It therefore gets only the year-end WHEN, because it ends on 1/1.
        Print("FiscalQuarter from 4/1", sqlServer.TimePeriodFormula("OrderDate", "FiscalQuarter"), mySql.TimePeriodFormula("OrderDate", "FiscalQuarter"), db2.TimePeriodFormula("OrderDate", "FiscalQuarter"));
        Print("InWeek", sqlServer.FormatTimePeriodCompare("InWeek", "OrderDate", "@Week"), mySql.FormatTimePeriodCompare("InWeek", "OrderDate", "@Week"), db2.FormatTimePeriodCompare("InWeek", "OrderDate", "@Week"));
        Print("Date literal", sqlServer.StringToDate("2023-05-17"), mySql.StringToDate("2023-05-17"), db2.StringToDate("2023-05-17"));
        // LimitPivotColumnsReturned groups on and joins on this column, so it must be set first.
        sqlServer._sCrosstabColumn = mySql._sCrosstabColumn = db2._sCrosstabColumn = "Region";
        Print("Pivot limit", sqlServer.LimitPivotColumnsReturned("SELECT * FROM Sales", "t"), mySql.LimitPivotColumnsReturned("SELECT * FROM Sales", "t"), db2.LimitPivotColumnsReturned("SELECT * FROM Sales", "t"));
        // With "sum" over "int", the SQL Server call goes through _sSumAggregateInteger. The tests
        // expect MySQL to write stdev as stddev.
        Print("Aggregate", sqlServer.AggregateFormula("sum", "Qty", "int"), mySql.AggregateFormula("stdev", "Qty", "int"), db2.AggregateFormula("avg", "Qty", "int"));

        // Parses the XML as UTF-8 and wraps its root element. The tests expect paging to act only
        // when the root is named DataLayer. The bit-typed SqlColumn is what the cast job finds.
        XmlElement eleDataLayer = new XmlElement(DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new ByteArrayInputStream("<DataLayer><SqlColumn ID='Active' DataType='bit'/></DataLayer>".getBytes(StandardCharsets.UTF_8))).getDocumentElement());
        sqlServer._eleDataLayer = mySql._eleDataLayer = eleDataLayer;
        sqlServer._sRowCountCommand = mySql._sRowCountCommand = "SELECT a FROM t";
        // Only the SQL Server paging reads this flag.
        sqlServer._bServerSidePaging = true;
        // Rows 21 to 40. The tests expect TOP 40 with [lgxRowNumber] >= 21 here, and LIMIT 20, 21
        // for MySQL when it buffers 20 rows.
        sqlServer._iFirstRow = mySql._iFirstRow = 21;
        sqlServer._iLastRow = mySql._iLastRow = 40;
        // Only the MySQL paging uses the buffer size. With the default -1 and rows 1 to 20, its
        // test expects the command to come back unchanged.
        mySql._iRowsToBuffer = 20;
        // The SQL Server command already carries the lgxRowNumber column that the paged wrapper
        // filters and sorts on.
        Print("Paging", sqlServer.AddServerSidePaging("SELECT a, ROW_NUMBER() OVER (ORDER BY a) AS lgxRowNumber FROM t"), mySql.AddServerSidePaging("SELECT a FROM t"), "");
        // Printed after the paging job because AddServerSidePaging replaces each command with a
        // Count(*) wrapper.
        Print("Row count", sqlServer._sRowCountCommand, mySql._sRowCountCommand, "");
        Print("Default sort", sqlServer.DefaultOrderBy(), "", db2.DefaultOrderBy());
        // Active is declared as bit in eleDataLayer, so the expected result is "CAST(@Data.Active~
        // AS INT) + 1".
        Print("Bit column", sqlServer.ConvertBitToIntInCalcExpression("@Data.Active~ + 1", eleDataLayer), "", "");
    }

    /**
     * Prints one job as a heading followed by a line for each dialect. A dialect that has no part
     * in the job is passed an empty string.
     */
    private static void Print(String sJob, String sSqlServer, String sMySql, String sDB2)
    {
        System.out.println("== " + sJob);
        System.out.println("SQL Server: " + sSqlServer);
        System.out.println("MySQL:      " + sMySql);
        System.out.println("DB2:        " + sDB2);
    }
}
