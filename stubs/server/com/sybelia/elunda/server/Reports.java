/*
 * Stand-in for the app's backend server, written from what the app sends and expects; not the
 * original server. This file computes the monthly reports (GENERATE_REPORT) from a farm's stored
 * records. Periods are keyed "M-YYYY" (month 1..12), in this server's time zone. Every value is a
 * plain number string, herd counts are whole numbers, and "N/A" stands where nothing can be
 * computed.
 */
package com.sybelia.elunda.server;

import com.sybelia.elunda.proto.MsgAnimal;
import com.sybelia.elunda.proto.MsgAnimalHealthInfo;
import com.sybelia.elunda.proto.MsgAnimalTypeStage;
import com.sybelia.elunda.proto.MsgBulkCollection;
import com.sybelia.elunda.proto.MsgHerdExpense;
import com.sybelia.elunda.proto.MsgMilkProduction;
import com.sybelia.elunda.proto.MsgReportCache;
import com.sybelia.elunda.proto.MsgReportFinancial;
import com.sybelia.elunda.proto.MsgReportHerdComposition;
import com.sybelia.elunda.proto.MsgReportOperation;
import com.sybelia.elunda.proto.MsgReportProduction;
import com.sybelia.elunda.proto.MsgReportVariableCosts;
import com.sybelia.elunda.proto.MsgRevenue;
import com.sybelia.elunda.proto.MsgSale;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class Reports {

  private static final List<String> HERD_COSTS = List.of("Artificial Insemination",
      "Pregnancy Diagnosis", "Animal Health", "Calf Rearing", "Short Term Leasing Of Bulls");
  private static final List<String> FEED_COSTS = List.of("Home-grown Feed Costs", "Fertilizer",
      "Irrigation", "Hay And Silage-Making", "Pasture And Cropping", "Fuel And Oil");
  private static final List<String> SHED_COSTS = List.of("Electricity", "Water", "Daily Supplies",
      "Other Shed Costs");

  private Reports() {
  }

  /**
   * One report per month, from the month of the farm's earliest dated record (or the month before
   * upTo, if that is earlier) to the month of upTo.
   */
  static List<MsgReportCache> generate(Store.FarmRecords farm, long upTo) {
    long first = upTo;
    for (MsgBulkCollection b : farm.production.values()) first = min(first, b.date_created);
    for (MsgHerdExpense e : farm.expenses.values()) first = min(first, e.date_of_cost);
    for (MsgRevenue r : farm.revenues.values()) first = min(first, r.date);
    for (MsgAnimalHealthInfo h : farm.healthInfos.values()) first = min(first, h.date_taken);

    Calendar month = Calendar.getInstance();
    month.setTimeInMillis(upTo);
    month.add(Calendar.MONTH, -1);
    first = Math.min(first, month.getTimeInMillis());
    month.setTimeInMillis(first);
    month.set(Calendar.DAY_OF_MONTH, 1);
    month.set(Calendar.HOUR_OF_DAY, 0);
    month.set(Calendar.MINUTE, 0);
    month.set(Calendar.SECOND, 0);
    month.set(Calendar.MILLISECOND, 0);

    String generated = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    List<MsgReportCache> reports = new ArrayList<>();
    while (month.getTimeInMillis() <= upTo) {
      long start = month.getTimeInMillis();
      String period = (month.get(Calendar.MONTH) + 1) + "-" + month.get(Calendar.YEAR);
      month.add(Calendar.MONTH, 1);
      reports.add(new Month(farm, start, month.getTimeInMillis()).report(period, generated));
    }
    return reports;
  }

  /** The figures of one period [start, end). */
  private static final class Month {
    final Store.FarmRecords farm;
    final long start;
    final long end;

    Month(Store.FarmRecords farm, long start, long end) {
      this.farm = farm;
      this.start = start;
      this.end = end;
    }

    boolean in(Long time) {
      return time != null && time >= start && time < end;
    }

    MsgReportCache report(String period, String generated) {
      // Herd at the end of the period, counted by current stage.
      Map<String, Integer> byStage = new HashMap<>();
      int herdSize = 0;
      int births = 0;
      int died = 0;
      int sold = 0;
      for (MsgAnimal animal : farm.animals.values()) {
        if (in(animal.dob)) births++;
        Long statusDate = statusDate(animal);
        if (in(statusDate) && "DEAD".equals(animal.status)) died++;
        if (in(statusDate) && "SOLD".equals(animal.status)) sold++;
        boolean born = animal.dob == null || animal.dob < end;
        boolean stayed = Requests.isActive(animal) || (statusDate != null && statusDate >= end);
        if (born && stayed) {
          herdSize++;
          byStage.merge(stageName(animal.animal_stage_id), 1, Integer::sum);
        }
      }
      int lactating = byStage.getOrDefault("Lactating", 0);
      int nonLactating = byStage.getOrDefault("Non-Lactating", 0);

      // Milk
      int bundles = 0;
      double litres = 0;
      double litresSold = 0;
      double milkSales = 0;
      Map<String, Double> litresByCow = new HashMap<>();
      Map<String, Integer> daysByCow = new HashMap<>();
      for (MsgBulkCollection bundle : farm.production.values()) {
        if (!in(bundle.date_created)) continue;
        bundles++;
        litres += Requests.morning(bundle) + Requests.evening(bundle);
        Set<String> cowsOfDay = new HashSet<>();
        for (MsgMilkProduction p : bundle.productions) {
          if (p.animal_id == null) continue;
          double cowLitres = Requests.litres(p.am_record_d, p.am_record) + Requests.litres(p.pm_record_d, p.pm_record);
          litresByCow.merge(p.animal_id, cowLitres, Double::sum);
          if (cowsOfDay.add(p.animal_id)) daysByCow.merge(p.animal_id, 1, Integer::sum);
        }
        for (MsgSale sale : bundle.sales) {
          litresSold += Requests.value(sale.amount_sold);
          milkSales += Requests.value(sale.amount_sold) * Requests.value(sale.unit_price);
        }
      }
      double cowLitres = 0;
      String most = null;
      String least = null;
      double mostPerDay = 0;
      double leastPerDay = 0;
      for (Map.Entry<String, Double> cow : litresByCow.entrySet()) {
        cowLitres += cow.getValue();
        double perDay = cow.getValue() / daysByCow.get(cow.getKey());
        if (most == null || perDay > mostPerDay) {
          most = cow.getKey();
          mostPerDay = perDay;
        }
        if (least == null || perDay < leastPerDay) {
          least = cow.getKey();
          leastPerDay = perDay;
        }
      }

      // Money
      double farmExpenses = 0;
      double allExpenses = 0;
      double herdCosts = 0;
      double feedCosts = 0;
      double shedCosts = 0;
      double overheadCosts = 0;
      for (MsgHerdExpense expense : farm.expenses.values()) {
        if (!in(expense.date_of_cost)) continue;
        double amount = expense.amount != null ? expense.amount : 0;
        allExpenses += amount;
        if (!"farm".equals(expense.category)) continue;
        farmExpenses += amount;
        if (HERD_COSTS.contains(expense.type)) herdCosts += amount;
        else if (FEED_COSTS.contains(expense.type)) feedCosts += amount;
        else if (SHED_COSTS.contains(expense.type)) shedCosts += amount;
        else overheadCosts += amount;
      }
      double otherRevenue = 0;
      for (MsgRevenue revenue : farm.revenues.values()) {
        if (in(revenue.date) && !"milk_sale".equals(revenue.type)) otherRevenue += Requests.value(revenue.amount);
      }
      int services = 0;
      for (MsgAnimalHealthInfo info : farm.healthInfos.values()) {
        if (info.service != null && in(info.date_taken)) services++;
      }

      return new MsgReportCache.Builder()
          .dategenerated(generated)
          .period(period)
          .herdComposition(new MsgReportHerdComposition.Builder()
              .calves(Integer.toString(byStage.getOrDefault("Calf", 0)))
              .heifers(Integer.toString(byStage.getOrDefault("Heifer", 0)))
              .bulls(Integer.toString(byStage.getOrDefault("Bull", 0)))
              .tt_lactating(Integer.toString(lactating))
              .tt_non_lactating(Integer.toString(nonLactating))
              .mature_cows(Integer.toString(lactating + nonLactating))
              .build())
          .production(new MsgReportProduction.Builder()
              .litres_milked(number(litres))
              .cows_milked(Integer.toString(litresByCow.size()))
              .avg_per_cow(ratio(cowLitres, litresByCow.size()))
              .avg_most_productive_cow(most == null ? "N/A" : animalName(most))
              .avg_least_productive_cow(least == null ? "N/A" : animalName(least))
              .farm_working_expenses(number(farmExpenses))
              .cost_of_production(ratio(farmExpenses, litres))
              .milk_sales(number(milkSales))
              .build())
          .financial(new MsgReportFinancial.Builder()
              .revenue(number(milkSales + otherRevenue))
              .avg_price_perLtr(ratio(milkSales, litresSold))
              .operation_costs(number(allExpenses))
              .cost_per_animal(ratio(allExpenses, herdSize))
              .netcash(number(milkSales + otherRevenue - allExpenses))
              // Animal values are kept on the phone only, and owner contributions are not recorded.
              .noncash("N/A")
              .owner_contributions("N/A")
              .others(number(otherRevenue))
              .build())
          .operation(new MsgReportOperation.Builder()
              .production_records(Integer.toString(bundles))
              .animal_service_records(Integer.toString(services))
              .animals_died(Integer.toString(died))
              .animals_sold(Integer.toString(sold))
              .animal_births(Integer.toString(births))
              // Purchases and vaccination plans are not recorded.
              .animal_purchases("N/A")
              .next_vaccination_date("N/A")
              .build())
          .variableCosts(new MsgReportVariableCosts.Builder()
              .herd_costs(number(herdCosts))
              .feed_costs(number(feedCosts))
              .shed_costs(number(shedCosts))
              .overhead_costs(number(overheadCosts))
              .build())
          .build();
    }

    String animalName(String id) {
      MsgAnimal animal = farm.animals.get(id);
      if (animal == null) return id;
      return animal.name != null ? animal.name : animal.tag_code != null ? animal.tag_code : id;
    }
  }

  private static String stageName(String stageId) {
    for (MsgAnimalTypeStage stage : Requests.COW.stages) {
      if (stage.id.equals(stageId)) return stage.name;
    }
    return "";
  }

  /** The app sends the status date as dd/MM/yyyy; null when absent or not in that form. */
  private static Long statusDate(MsgAnimal animal) {
    if (animal.date_of_status == null) return null;
    SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");
    format.setLenient(false);
    try {
      return format.parse(animal.date_of_status).getTime();
    } catch (ParseException e) {
      return null;
    }
  }

  private static long min(long a, Long b) {
    return b != null ? Math.min(a, b) : a;
  }

  private static String ratio(double a, double b) {
    return b == 0 ? "N/A" : number(a / b);
  }

  /** At most two decimals, no grouping: 1500, 12.5, 0.33. */
  private static String number(double value) {
    return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
  }
}
