package FenreNor.ActiveSql;

import clr.System.ExceptionStaticWrapper;
import clr.System.ObjectStaticWrapper;
import clr.System.StringStaticWrapper;
import clr.compiler.Boxer;
import clr.compiler.GenericHelper;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.MethodData;
import clr.compiler.TypeInfo;

import java.io.ObjectOutputStream;

import system.ClrInt32;
import system.Collections.Generic.Dictionary_2;
import system.GenericParameterType;
import system.Reflection.ParameterInfo;
import system.Runtime.Serialization.FormatterServices;
import system.Type;
import system.ValueTypeRefWrapper;

/** 
 A query generator class that is tailored to work with DB2 databases.*/
public class QueryDB2 extends QueryOracle implements Cloneable, ITypeableImplementable
{
  private static Class<?> cachedClass;
  public static final long serialVersionUID = 13303790L;
  public static final long versionSignature = 1355918497L;
  
  // lookup of time period names to their switch index, built on first use
  private static Dictionary_2 _htTimePeriodList;
  
  
  public Type _GetType() throws java.lang.ClassNotFoundException
  {
    // Type data is returned only for exactly QueryDB2. Subclasses get null. The Class lookup is
    // cached after the first call.
    if ((cachedClass != null ? cachedClass : (cachedClass = Class.forName("FenreNor.ActiveSql.QueryDB2"))).equals(this.getClass()))
    {
      return __Attrib._INSTANCE;
    }
    else
    {
      return null;
    }
  }
  
  public QueryDB2(ITypeable typeable)
  {
    super(typeable);
  }
  
  
  /** 
   Basic constructor that handles setting default values for the fields*/
  public QueryDB2()
  {
    //DB2 escapes object names with double quotes
    this._sFieldEscapePrefix = "\"";
    this._sFieldEscapeSuffix = "\"";
    // Matches single-quoted or double-quoted runs. The lazy .*? stops at the first closing quote,
    // so 'a' 'b' matches as two runs.
    this._sEscapedWords = "'.*?'|\\\".*?\\\"";
  
    // {0} is the aggregate function and {1} the field. The cast makes the sum decimal with 4
    // places and up to 24 integer digits.
    this._sSumAggregateInteger = "{0}(CAST({1} as decimal(28,4)))";
  
    // {0} field, {1} start month/day, {2} end month/day and {3} result value. The year is appended
    // from the field itself.
    this._sBasicFiscalTemplate = "WHEN {0} >= '{1}/' + CAST(YEAR({0}) as varchar(4)) AND {0} < '{2}/' + CAST(YEAR({0}) as varchar(4)) THEN {3} ";
  
    // Takes no {2}; the upper bound is always the first day of the next year, exclusive.
    this._sYearEndFiscalTemplate = "WHEN {0} >= '{1}/' + CAST(YEAR({0}) as varchar(4)) AND {0} < '1/1/' + CAST(YEAR({0}) + 1 as varchar(4)) THEN {3} ";
  
    // Takes no {1}; the lower bound is always the first day of the year.
    this._sYearStartFiscalTemplate = "WHEN {0} >= '1/1/' + CAST(YEAR({0}) as varchar(4)) AND {0} < '{2}/' + CAST(YEAR({0}) as varchar(4)) THEN {3} ";
  }
  
  
  /** 
   Overridden to allow the newly made instance to be the same
   type as the instance being copied.
   @return A new QueryDB2 instance. */
  protected QueryBase CreateSubInstance()
  {
    // Returns a fresh instance with constructor defaults, not a copy of this one's fields.
    return new QueryDB2();
  }
  
  
  /** 
   Converts an ISO 8601 date to Date literal that can be used with
   less than or greater than operators.
   @param sISODateString The string that is in ISO 8601 form that needs to be coerced.
   @return The SQL expression that converts the string to a date.*/
  protected String StringToDate(String sISODateString)
  {
    // DATE() keeps only the date part. Replacing the ISO 'T' separator with a space turns a value
    // like YYYY-MM-DDThh:mm:ss into timestamp text first.
    return StringStaticWrapper.Format("DATE(REPLACE('{0}','T',' '))", sISODateString);
  }
  
  
  /** 
   Overridden to provide a literal value that can be used as a sort
   clause when a _sOrderByDefaultField defined and a pivots has
   no _sListField specified.
   @return The order to place the records in when no sort has been specified.*/
  protected String DefaultOrderBy()
  {
    // A one-row subquery yielding a constant keeps the rows in no particular order. A bare 0 in
    // ORDER BY would instead be read as a column position.
    return "(SELECT 0 FROM sysibm.sysdummy1)";
  }
  
  
  /**
   * Dictionary Add throws on a duplicate key, so every time period name must be unique.
   */
  private static void AddTimePeriod(Dictionary_2 timePeriodList, String sTimePeriod, int index)
  {
    timePeriodList.Add$V$Dictionary_2$LSystem_Object$$$TKey$LSystem_Object$$$TValue$$(sTimePeriod, Boxer.Box(index));
  }
  
  
  /** 
   Uses the predefined TimePeriod formats to create a formula
   that associates the given field to a time period that it most
   closely matches.
   @param sFormattedDbField The name of the field that needs to be associated
                                    to a time period.
   @param sTimePeriod The name of the time period that the field maps to.
   @return The new formula that has the field preped to the time period
            formula.
   @exception Exception Thrown if the time period is missing or could
            not be found.*/
  protected String TimePeriodFormula(String sFormattedDbField, String sTimePeriod)
  {
    try
    {
      ClrInt32 ndx = Boxer.Box(0);
    
      if (sTimePeriod != null)
      {
        // The table is built in a local and assigned to the field only once all 27 entries are in.
        // Callers racing here may each build their own table, and the last one assigned is kept.
        if (_htTimePeriodList == null)
        {
          // Capacity 27 matches the entries below, indexes 0 to 26. Each index must have a case in
          // the switch below, or the name ends in the exception.
          Dictionary_2 timePeriodList = new Dictionary_2(27, GenericHelper.GetResolvableType("System.Collections.Generic.Dictionary`2[System.String,System.Int32]", QueryDB2.__Attrib._INSTANCE, 0));
          AddTimePeriod(timePeriodList, "Date", 0);
          AddTimePeriod(timePeriodList, "FirstDayOfMonth", 1);
          AddTimePeriod(timePeriodList, "FirstDayOfQuarter", 2);
          AddTimePeriod(timePeriodList, "LastDayOfQuarter", 3);
          AddTimePeriod(timePeriodList, "Year", 4);
          AddTimePeriod(timePeriodList, "FirstDayOfYear", 5);
          AddTimePeriod(timePeriodList, "Month", 6);
          AddTimePeriod(timePeriodList, "MonthAbbreviation", 7);
          AddTimePeriod(timePeriodList, "MonthName", 8);
          AddTimePeriod(timePeriodList, "Quarter", 9);
          AddTimePeriod(timePeriodList, "Week", 10);
          AddTimePeriod(timePeriodList, "DayOfMonth", 11);
          AddTimePeriod(timePeriodList, "DayOfWeek", 12);
          AddTimePeriod(timePeriodList, "DayOfWeekAbbreviation", 13);
          AddTimePeriod(timePeriodList, "DayOfWeekName", 14);
          AddTimePeriod(timePeriodList, "DayOfYear", 15);
          AddTimePeriod(timePeriodList, "Hour", 16);
          AddTimePeriod(timePeriodList, "Minute", 17);
          AddTimePeriod(timePeriodList, "Second", 18);
          AddTimePeriod(timePeriodList, "LastDayOfMonth", 19);
          AddTimePeriod(timePeriodList, "FirstDayOfWeek", 20);
          AddTimePeriod(timePeriodList, "LastDayOfWeek", 21);
          AddTimePeriod(timePeriodList, "LastDayOfYear", 22);
          AddTimePeriod(timePeriodList, "FirstHourOfDay", 23);
          AddTimePeriod(timePeriodList, "FiscalQuarter", 24);
          AddTimePeriod(timePeriodList, "FirstDayOfFiscalQuarter", 25);
          AddTimePeriod(timePeriodList, "LastDayOfFiscalQuarter", 26);
          _htTimePeriodList = timePeriodList;
        }
      
        // The switch reads the index back from ndx, so the lookup has to fill ndx through the
        // reference wrapper rather than a copy. Names must match a key exactly.
        if (_htTimePeriodList.TryGetValue(sTimePeriod, ValueTypeRefWrapper.Box(ndx)))
        {
          switch (ndx.getValue())
          {
            case 0:
              return StringStaticWrapper.Format("DATE({0})", sFormattedDbField);
            
            case 1:
              // Day 15 minus 14 days gives day 1 of the same month.
              return StringStaticWrapper.Format("{0}-(DAY({0})-1) DAYS", sFormattedDbField);
            
            case 8:
              return StringStaticWrapper.Format("MONTHNAME({0})", sFormattedDbField);
            
            case 6:
              return StringStaticWrapper.Format("MONTH({0})", sFormattedDbField);
            
            case 7:
              return StringStaticWrapper.Format("SUBSTR(MONTHNAME({0}),1,3)", sFormattedDbField);
            
            case 9:
              return StringStaticWrapper.Format("QUARTER({0})", sFormattedDbField);
            
            case 15:
              return StringStaticWrapper.Format("DAYOFYEAR({0})", sFormattedDbField);
            
            case 2:
              //go back to the first day of the month, then back to the first month of the quarter
              return StringStaticWrapper.Format("{0}-(DAY({0})-1) DAYS - MOD(MONTH({0})-1,3) MONTHS", sFormattedDbField);
            
            case 3:
              //start of the quarter plus three months, less one day
              return StringStaticWrapper.Format("(({0}-(DAY({0})-1) DAYS - MOD(MONTH({0})-1,3) months) + 3 months) - 1 days", sFormattedDbField);
            
            case 4:
              return StringStaticWrapper.Format("YEAR({0})", sFormattedDbField);
            
            case 5:
              //count whole years from 0001-01-01 to reach January 1st of the year
              return StringStaticWrapper.Format("date('0001-01-01') + year({0}) years - 1 year", sFormattedDbField);
            
            case 19:
              //return the last day of the month.
              return StringStaticWrapper.Format("LAST_DAY({0})", sFormattedDbField);
            
            case 20:
              //DAYOFWEEK returns 1 for Sunday, so step back to Sunday
              return StringStaticWrapper.Format("{0} - (DAYOFWEEK({0}) - 1) DAYS", sFormattedDbField);
            
            case 21:
              //DAYOFWEEK returns 7 for Saturday, so step forward to Saturday
              return StringStaticWrapper.Format("{0} + (7-DAYOFWEEK({0})) DAYS", sFormattedDbField);
            
            case 10:
              return StringStaticWrapper.Format("WEEK({0})", sFormattedDbField);
            
            case 22:
              //count whole years from 0001-01-01 to reach January 1st of the next year, then step back a day
              return StringStaticWrapper.Format("date('0001-01-01') + year({0}) years - 1 days", sFormattedDbField);
            
            case 11:
              return StringStaticWrapper.Format("DAY({0})", sFormattedDbField);
            
            case 12:
              return StringStaticWrapper.Format("DAYOFWEEK({0})", sFormattedDbField);
            
            case 13:
              return StringStaticWrapper.Format("SUBSTR(DAYNAME({0}),1,3)", sFormattedDbField);
            
            case 14:
              return StringStaticWrapper.Format("DAYNAME({0})", sFormattedDbField);
            
            case 16:
              return StringStaticWrapper.Format("HOUR({0})", sFormattedDbField);
            
            case 17:
              return StringStaticWrapper.Format("MINUTE({0})", sFormattedDbField);
            
            case 18:
              return StringStaticWrapper.Format("SECOND({0})", sFormattedDbField);
            
            case 23:
              return StringStaticWrapper.Format("DATE({0})", sFormattedDbField);
            
            case 24:
              //if fiscal year starts on Jan 1, then we have a calander based FQ.
              //If not, use the fiscal calculation process.
              if (StringStaticWrapper.op_Equality(this._sFiscalYearStart, "1/1"))
              {
                return StringStaticWrapper.Format("QUARTER({0})", sFormattedDbField);
              }
              else
              {
                return this.FiscalCalculation(sTimePeriod, sFormattedDbField);
              }
            
            case 25:
            // Both names share this case. The branch below tells them apart by sTimePeriod.
            case 26:
              //if fiscal year starts on Jan 1, then we have a calander based FQ.
              //If not, use the fiscal calculation process.
              if (StringStaticWrapper.op_Equality(this._sFiscalYearStart, "1/1"))
              {
                if (StringStaticWrapper.Equals(sTimePeriod, "FirstDayOfFiscalQuarter"))
                {
                  //if this is a request for the beginning of the period, truncate
                  //the datetime to the quarter.
                  return StringStaticWrapper.Format("TRUNC({0},'Q')", sFormattedDbField);
                }
                else
                {
                  //if this is a request for the end of the quarter, project the first
                  //day of the quarter out two months, then find the last day of month.
                  return StringStaticWrapper.Format("LAST_DAY(ADD_MONTHS(TRUNC({0}, 'Q'),2))", sFormattedDbField);
                }
              }
              else
              {
                return this.FiscalCalculation(sTimePeriod, sFormattedDbField);
              }
            
            default:
              break;
          
          }
        }
      }
      // Reached when sTimePeriod is null, its name is not in the table, or its index has no case.
      throw ExceptionStaticWrapper.SetThrowed(ExceptionStaticWrapper.ExceptionCtor(StringStaticWrapper.Format("A TimePeriod value of {0} is not currently available.", sTimePeriod)));
    }
    catch (Throwable thrown)
    {
      // Passes every throwable on unchanged, including the exception thrown just above.
      throw rethrow(thrown);
    }
  }
  
  
  /** 
   Each TimePeriod Filter, if about a compare operation, has different
   SQL for how the comparison can be done.  This allows the sub class to
   provide specific sql for this operation.
   @param sTimePeriod The name of the time period to base the formula on.
   @param sFormula The formula that has been calculated by the TimePeriodFormula
            method.
   @param sCompareValue The value to compair to the formula.
   @return The filter that represents the filter.*/
  protected String FormatTimePeriodCompare(String sTimePeriod, String sFormula, String sCompareValue)
  {
    // Only "InWeek", matched exactly, gets DB2-specific SQL. Every other period uses the inherited
    // comparison.
    if (StringStaticWrapper.op_Equality(sTimePeriod, "InWeek"))
    {
      // True when the formula's date is 0 to 6 days on or after the compare value, inclusive,
      // covering seven days.
      return StringStaticWrapper.Format("DATE({0}) - DATE({1}) BETWEEN 0 AND 6", sFormula, sCompareValue);
    }
    else
    {
      return super.FormatTimePeriodCompare(sTimePeriod, sFormula, sCompareValue);
    }
  }
  
  
  /** 
   In order to handle limiting the columns returned for an ad-hoc pivot, the Pivot
   creation may need to wrap the SQL in an outer query with a join that limits
   the number of rows returned in a way specific to each platform.
   @param sSqlStatement The SQL Statement to get the crosstab column from.
   @param sTempAlias The alias that has been used for the table
            on the FROM clause.
   @return The snippet that will need to be added to the FROM clause in order
            to successfully limit the number of columns returned.*/
  protected String LimitPivotColumnsReturned(String sSqlStatement, String sTempAlias)
  {
    String sAliasForLimit = null;
    String sAliasForJoin = null;
    system.Text.StringBuilder sb = null;
  
    sAliasForLimit = this.WrapObjectName("lgxColumnLimit");
    sAliasForJoin = this.WrapObjectName("lgxJoinLimit");
  
    //limit the distinct crosstab values in a sub-query, then inner join back to it.
    sb = new system.Text.StringBuilder();
    sb.AppendLine("inner join (");
    sb.AppendLine(StringStaticWrapper.Format("select {0}.{1} from (", sAliasForLimit, this._sCrosstabColumn));
    sb.AppendLine(sSqlStatement);
    // GROUP BY yields each non-null crosstab value once. Only the first 99, in ascending order,
    // are kept.
    sb.AppendLine(StringStaticWrapper.Format(") {0} where {0}.{1} is not null group by {0}.{1} order by {0}.{1} FETCH FIRST 99 ROWS ONLY", sAliasForLimit, this._sCrosstabColumn));
    // The inner join drops outer rows whose crosstab value is beyond the first 99. It also drops
    // rows whose value is null, since null never equals anything.
    sb.AppendLine(StringStaticWrapper.Format(") {0} on {1}.{2} = {0}.{2} ", sAliasForJoin, sTempAlias, this._sCrosstabColumn));
  
    return ObjectStaticWrapper.toString(sb);
  }
  
  private void writeObject(ObjectOutputStream stream)
  {
    try
    {
      stream.defaultWriteObject();
      // Runs after the default field write so the end event sees a fully written object.
      FormatterServices.EndSerializationEvent(this, stream, cachedClass != null ? cachedClass : (cachedClass = Class.forName("FenreNor.ActiveSql.QueryDB2")));
    }
    catch (Throwable thrown)
    {
      throw rethrow(thrown);
    }
  }
  
  // rethrows checked exceptions without declaring them
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
  {
    // The cast is erased at runtime, so the original throwable propagates unwrapped, checked or
    // not.
    throw (T) thrown;
  }
  
  public static class __Attrib extends TypeInfo implements Cloneable
  {
    public static final QueryDB2.__Attrib _INSTANCE = new QueryDB2.__Attrib();
    public static final long versionSignature = 1355918497L;
    
    public void createTypeData()
    {
      this.addTypeData("FenreNor.ActiveSql.QueryDB2", "FenreNor", 1048576, null, null, null);
      this.addBaseType("FenreNor.ActiveSql.QueryOracle");
    }
    
    public void createConstructorData()
    {
      this.addConstructorData(".ctor", 6278, 0, null, null, new ParameterInfo[] {
          null
      }, null);
    }
    
    public void createReflectionCache()
    {
      this.InitReflectionCache(1, 0);
    }
    
    protected String[] GetNonPrivateMethodsNames()
    {
      // The order here matches the trailing index passed to each CreateMethodData below, 0 to 5.
      return new String[] {
          "CreateSubInstance",
          "StringToDate",
          "DefaultOrderBy",
          "TimePeriodFormula",
          "FormatTimePeriodCompare",
          "LimitPivotColumnsReturned"
      };
    }
    
    protected MethodData[] createMethodData(String methodName)
    {
      // Names are compared in lower case, so callers must pass the lowercased method name.
      if (methodName.equals("createsubinstance"))
      {
        GenericParameterType[] types = null;
        // The first, unnamed parameter entry describes the return type. Real parameters follow
        // from position 1.
        return new MethodData[] {
            TypeInfo.CreateMethodData("CreateSubInstance", "CreateSubInstance", 196, 0, null, null, "", new ParameterInfo[] {
                this.createParameterInfo(null, "FenreNor.ActiveSql.QueryBase", 0, 0, types)
            }, types, 0, 0, 0)
        };
      }
      else if (methodName.equals("defaultorderby"))
      {
        GenericParameterType[] types = null;
        return new MethodData[] {
            TypeInfo.CreateMethodData("DefaultOrderBy", "DefaultOrderBy", 196, 0, null, null, "", new ParameterInfo[] {
                this.createParameterInfo(null, "System.String", 0, 0, types)
            }, types, 0, 0, 2)
        };
      }
      else if (methodName.equals("formattimeperiodcompare"))
      {
        GenericParameterType[] types = null;
        return new MethodData[] {
            TypeInfo.CreateMethodData("FormatTimePeriodCompare", "FormatTimePeriodCompare", 196, 0, null, null, "", new ParameterInfo[] {
                this.createParameterInfo(null, "System.String", 0, 0, types), 
                this.createParameterInfo("sTimePeriod", "System.String", 1, 0, types), 
                this.createParameterInfo("sFormula", "System.String", 2, 0, types), 
                this.createParameterInfo("sCompareValue", "System.String", 3, 0, types)
            }, types, 0, 0, 4)
        };
      }
      else if (methodName.equals("limitpivotcolumnsreturned"))
      {
        GenericParameterType[] types = null;
        return new MethodData[] {
            TypeInfo.CreateMethodData("LimitPivotColumnsReturned", "LimitPivotColumnsReturned", 196, 0, null, null, "", new ParameterInfo[] {
                this.createParameterInfo(null, "System.String", 0, 0, types), 
                this.createParameterInfo("sSqlStatement", "System.String", 1, 0, types), 
                this.createParameterInfo("sTempAlias", "System.String", 2, 0, types)
            }, types, 0, 0, 5)
        };
      }
      else if (methodName.equals("stringtodate"))
      {
        GenericParameterType[] types = null;
        return new MethodData[] {
            TypeInfo.CreateMethodData("StringToDate", "StringToDate", 196, 0, null, null, "", new ParameterInfo[] {
                this.createParameterInfo(null, "System.String", 0, 0, types), 
                this.createParameterInfo("sISODateString", "System.String", 1, 0, types)
            }, types, 0, 0, 1)
        };
      }
      else if (methodName.equals("timeperiodformula"))
      {
        GenericParameterType[] types = null;
        return new MethodData[] {
            TypeInfo.CreateMethodData("TimePeriodFormula", "TimePeriodFormula", 196, 0, null, null, "", new ParameterInfo[] {
                this.createParameterInfo(null, "System.String", 0, 0, types), 
                this.createParameterInfo("sFormattedDbField", "System.String", 1, 0, types), 
                this.createParameterInfo("sTimePeriod", "System.String", 2, 0, types)
            }, types, 0, 0, 3)
        };
      }
      else
      {
        // Any name not listed above has no method data.
        return null;
      }
    }
  }
}
