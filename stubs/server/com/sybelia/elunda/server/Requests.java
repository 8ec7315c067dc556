/*
 * Stand-in for the app's backend server, written from what the app sends and expects; not the
 * original server. This file answers one ClientRequest: it checks the username and password,
 * then reads or changes the records of that user's farm.
 */
package com.sybelia.elunda.server;

import com.sybelia.elunda.proto.ClientRequest;
import com.sybelia.elunda.proto.MsgAnimal;
import com.sybelia.elunda.proto.MsgAnimalHealthInfo;
import com.sybelia.elunda.proto.MsgAnimalType;
import com.sybelia.elunda.proto.MsgAnimalTypeStage;
import com.sybelia.elunda.proto.MsgBulkCollection;
import com.sybelia.elunda.proto.MsgDeleteCheck;
import com.sybelia.elunda.proto.MsgMilkProduction;
import com.sybelia.elunda.proto.MsgRevenue;
import com.sybelia.elunda.proto.MsgSale;
import com.sybelia.elunda.proto.ServerResponse;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;

final class Requests {

  /** The one animal type, with fixed ids; the app looks its stages up by these names. */
  static final MsgAnimalType COW = new MsgAnimalType.Builder()
      .id("type-cow")
      .name("Cow")
      .description("Dairy cattle")
      .stages(List.of(
          stage("stage-calf", "Calf", "Young animal, not yet weaned"),
          stage("stage-heifer", "Heifer", "Young female that has not calved"),
          stage("stage-bull", "Bull", "Breeding male"),
          stage("stage-lactating", "Lactating", "Cow giving milk"),
          stage("stage-non-lactating", "Non-Lactating", "Cow not giving milk")))
      .build();

  private final Store store;

  Requests(Store store) {
    this.store = store;
  }

  synchronized ServerResponse handle(ClientRequest request) throws IOException {
    Store.Account account = store.account(request.username);
    if (account == null || !account.password().equals(request.password)) {
      return failure("Wrong username or password");
    }
    if (request.request == null) return failure("Unknown request type");
    Store.FarmRecords farm = store.farm(account.farmId());
    ServerResponse.Builder ok = new ServerResponse.Builder().status(ServerResponse.STATUS.SUCCESS);
    switch (request.request) {
      case AUTHENTICATE:
        return ok.user(account.toMsgUser()).farm(account.toMsgFarm()).build();

      case ANIMAL_TYPES_GET:
        return ok.animal_types(List.of(COW)).build();

      case ANIMALS_GET: {
        // Sold, dead, lost and archived animals stay on the phone as they are.
        List<MsgAnimal> active = new ArrayList<>();
        for (MsgAnimal animal : farm.animals.values()) {
          if (isActive(animal)) active.add(animal);
        }
        return ok.animals(active).build();
      }

      case ANIMAL_PUT: {
        MsgAnimal animal = request.animal;
        if (animal == null || isBlank(animal.id)) return failure("Animal without id");
        if (animal.farm_id == null) animal = animal.newBuilder().farm_id(farm.farmId).build();
        farm.animals.put(animal.id, animal);
        store.save(farm);
        return ok.build();
      }

      case HEALTH_INFOS_GET:
        return ok.health_info(new ArrayList<>(farm.healthInfos.values())).build();

      case HEALTH_INFO_PUT: {
        MsgAnimalHealthInfo info = request.health_info;
        String key = info == null ? null : healthKey(info);
        if (key == null) return failure("Health record without service, treatment, vaccination or diagnosis id");
        if (!farm.animals.containsKey(info.animal_id)) return failure("Unknown animal " + info.animal_id);
        if (info.date_taken == null) info = info.newBuilder().date_taken(System.currentTimeMillis()).build();
        farm.healthInfos.put(key, info);
        store.save(farm);
        return ok.build();
      }

      case PRODUCTION_PERIOD_GET:
      case BATCHES_GET:
        return ok.build();

      case PRODUCTION_PUT:
        return upsert(farm, farm.production, request.day_milk_production, r -> r.id, "Production record without id");

      case PRODUCTION_GET: {
        List<MsgBulkCollection> records = new ArrayList<>();
        for (MsgBulkCollection bundle : farm.production.values()) records.add(withTotals(bundle));
        return ok.production_records(records).build();
      }

      case NOTIFICATION_GET:
        return ok.notifications(store.takeNotices(account.username())).build();

      case DELETE_CHECK: {
        MsgDeleteCheck check = request.delete_check;
        List<String> missing = new ArrayList<>();
        if (check != null && check.item_type != null) {
          Set<String> held = heldIds(farm, check.item_type);
          for (String id : check.ids) {
            if (!held.contains(id)) missing.add(id);
          }
        }
        return ok.delete_reponse(new MsgDeleteCheck.Builder()
            .item_type(check == null ? null : check.item_type)
            .ids(missing)
            .build()).build();
      }

      case GENERATE_REPORT: {
        long upTo = request.max_date != null ? request.max_date : System.currentTimeMillis();
        for (var report : Reports.generate(farm, upTo)) farm.reports.put(report.period, report);
        store.save(farm);
        return ok.build();
      }

      case USER_REPORT:
        return ok.reports(new ArrayList<>(farm.reports.values())).build();

      case HERD_EXPENSE_PUT:
        return upsert(farm, farm.expenses, request.herd_expense, r -> r.id, "Expense without id");

      case HERD_EXPENSE_GET:
        return ok.herd_expenses(new ArrayList<>(farm.expenses.values())).build();

      case REVENUE_PUT:
        return upsert(farm, farm.revenues, request.revenue, r -> r.id, "Revenue without id");

      case REVENUE_GET:
        return ok.revenue(new ArrayList<>(allRevenues(farm).values())).build();

      case FARM_PRODUCT_PUT:
        return upsert(farm, farm.farmProducts, request.farm_product, r -> r.id, "Farm product without id");

      case FARM_PRODUCT_GET:
        return ok.farm_products(new ArrayList<>(farm.farmProducts.values())).build();

      case PRODUCT_PACKAGES_PUT:
        return upsert(farm, farm.packages, request.product_package, r -> r.id, "Package without id");

      case PRODUCT_PACKAGES_GET:
        return ok.product_packages(new ArrayList<>(farm.packages.values())).build();

      case PRODUCT_PUT:
        return upsert(farm, farm.products, request.product, r -> r.id, "Product without id");

      case PRODUCT_GET:
        return ok.product(new ArrayList<>(farm.products.values())).build();

      default:
        return failure("Unknown request type " + request.request);
    }
  }

  /** Health records are kept by kind and the inner record's id; the wrapper id is new per send. */
  static String healthKey(MsgAnimalHealthInfo info) {
    if (info.service != null && info.service.id != null) return "service:" + info.service.id;
    if (info.treatment != null && info.treatment.id != null) return "treatment:" + info.treatment.id;
    if (info.vaccination != null && info.vaccination.id != null) return "vaccination:" + info.vaccination.id;
    if (info.pregnancy_diagnosis != null && info.pregnancy_diagnosis.id != null) {
      return "diagnosis:" + info.pregnancy_diagnosis.id;
    }
    return null;
  }

  static boolean isActive(MsgAnimal animal) {
    return isBlank(animal.status) || "Active".equals(animal.status);
  }

  /** Morning litres: the farm total if sent, else the sum of the animals' morning records. */
  static double morning(MsgBulkCollection bundle) {
    if (bundle.total_day != null) return bundle.total_day;
    double sum = 0;
    for (MsgMilkProduction p : bundle.productions) sum += litres(p.am_record_d, p.am_record);
    return sum;
  }

  static double evening(MsgBulkCollection bundle) {
    if (bundle.total_evening != null) return bundle.total_evening;
    double sum = 0;
    for (MsgMilkProduction p : bundle.productions) sum += litres(p.pm_record_d, p.pm_record);
    return sum;
  }

  static double litres(Double exact, Integer whole) {
    return exact != null ? exact : whole != null ? whole : 0;
  }

  static double value(Double d) {
    return d != null ? d : 0;
  }

  /** The stored bundle with its totals filled in, as PRODUCTION_GET sends it. */
  private static MsgBulkCollection withTotals(MsgBulkCollection bundle) {
    double morning = morning(bundle);
    double evening = evening(bundle);
    double sold = 0;
    List<MsgSale> sales = new ArrayList<>();
    for (MsgSale sale : bundle.sales) {
      if (sale.amount_sold == null) sale = sale.newBuilder().amount_sold(0.0).build();
      sold += sale.amount_sold;
      sales.add(sale);
    }
    return bundle.newBuilder()
        .total_day(morning)
        .total_evening(evening)
        .actual_collected(morning + evening)
        .total_sales(sold)
        .sales(sales)
        .build();
  }

  /**
   * The uploaded revenues, plus one "milk_sale" revenue per milk sale of the production records
   * (no app code makes these, and the revenue list has a tab for them). An uploaded item with the
   * same id wins.
   */
  static Map<String, MsgRevenue> allRevenues(Store.FarmRecords farm) {
    Map<String, MsgRevenue> all = new LinkedHashMap<>();
    for (MsgBulkCollection bundle : farm.production.values()) {
      for (MsgSale sale : bundle.sales) {
        if (sale.id == null || farm.revenues.containsKey(sale.id)) continue;
        all.put(sale.id, new MsgRevenue.Builder()
            .id(sale.id)
            .type("milk_sale")
            .category("farm")
            .description("Milk sale")
            .amount(value(sale.amount_sold) * value(sale.unit_price))
            .number_of_litres(value(sale.amount_sold))
            .unit_price(value(sale.unit_price))
            .buyer(sale.buyer)
            .date(bundle.date_created != null ? bundle.date_created : 0L)
            .build());
      }
    }
    all.putAll(farm.revenues);
    return all;
  }

  private static Set<String> heldIds(Store.FarmRecords farm, MsgDeleteCheck.ItemType type) {
    switch (type) {
      case ANIMAL: return farm.animals.keySet();
      case EXPENSES: return farm.expenses.keySet();
      case REVENUES: return allRevenues(farm).keySet();
      case PACKAGES: return farm.packages.keySet();
      case PRODUCTS: return farm.products.keySet();
      case FARM_PRODUCTS: return farm.farmProducts.keySet();
      default: return Set.of();
    }
  }

  private static MsgAnimalTypeStage stage(String id, String name, String description) {
    return new MsgAnimalTypeStage.Builder().id(id).name(name).description(description).build();
  }

  /** Uploads are idempotent: a record replaces the one stored under its id. */
  private <T> ServerResponse upsert(Store.FarmRecords farm, Map<String, T> records, T record,
      Function<T, String> id, String missing) throws IOException {
    if (record == null || isBlank(id.apply(record))) return failure(missing);
    records.put(id.apply(record), record);
    store.save(farm);
    return new ServerResponse.Builder().status(ServerResponse.STATUS.SUCCESS).build();
  }

  private static ServerResponse failure(String message) {
    return new ServerResponse.Builder().status(ServerResponse.STATUS.FAILURE).message(message).build();
  }

  private static boolean isBlank(String s) {
    return s == null || s.isBlank();
  }
}
