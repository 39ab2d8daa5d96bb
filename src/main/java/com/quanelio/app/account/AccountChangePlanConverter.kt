/*
 * Turns a Contract and a change-plan API response into one ContractPlanInfo. A private Holder does
 * all the work in its init block: it sorts the products by sequence and copies the labels, plans,
 * discount flag, service name and description, and pending-invoice flag. Plans are ordered by
 * units included. The client's current plan is found by matching its unit count. If nothing
 * matches, a non-fatal report is tracked and a made-up plan is appended, so a current plan is
 * always set.
 */
package com.quanelio.app.account

import android.text.TextUtils
import com.quanelio.app.account.api.model.ContractPlan as ApiContractPlan
import com.quanelio.app.account.db.Contract
import com.quanelio.core.api.php.PhpBool
import com.quanelio.core.api.php.PhpInt
import com.quanelio.core.crash.CrashManager
import kotlin.jvm.JvmStatic

object AccountChangePlanConverter {
  @JvmStatic
  fun convert(contract: Contract,
              response: ApiContractPlan): ContractPlanInfo = Holder(contract, response).info

  private class Holder(contract: Contract, response: ApiContractPlan) {
    val info = ContractPlanInfo()
    /**
     * This must stay declared above init: property initializers and init blocks run in declaration
     * order, and every create method reads this message.
     */
    private val response = response.message()

    init {
      info.setProducts(createProducts())
      info.setLabels(createLabels())
      // This returns nothing; it writes the current plan, the sorted plans and the unit bounds
      // straight into info.
      initPlans()
      info.setCurrentPlanHasDiscount(createHasDiscount())
      info.setServiceName(contract.serviceName())
      info.setServiceDescription(contract.serviceDescription())
      info.setHasPendingInvoices(createHasPendingInvoices())
    }

    fun createProducts() = response
        .products()
        .sortedBy { PhpInt.safeGet(it.sequence()) }
        .map { ContractProduct(it.name(), it.imageUrl()) }

    fun createLabels(): ContractPlanInfo.Labels =
      ContractPlanInfo.Labels().also { result ->
        val labels = response.labels()
        result.setPlanTitleHeader(labels.planTitleHeader())
        result.setAmountTitle(labels.unit().title())
        result.setAmountSubtitle(labels.unit().subtitle())
        result.setRegularPriceText(labels.price().regular())
        result.setTotalPriceText(labels.price().total())
        result.setSuccessApplyMessage(labels.successApplyMessage())
        result.setConfirmApplyDialog(createDialogLabels(labels.confirmApplyDialog()))
        result.setConfirmCancelDialog(createDialogLabels(labels.confirmCancelDialog()))
        result.setActionCancel(labels.actionCancel())
        result.setActionApply(labels.actionApply())
      }

    fun createDialogLabels(labels: ApiContractPlan.DialogLabels) =
      com.quanelio.core.DialogLabels(
        labels.title(),
        labels.message(),
        labels.actionApply(),
        labels.actionCancel()
      )

    fun initPlans() {
      // Sorts the plans by units and publishes them with the current plan and the unit range
      fun deliver(current: ContractPlan, plans: List<ContractPlan>) {
        // For example, units [30, 10, 20] become [10, 20, 30], which gives a minimum of 10 and a
        // maximum of 30. Both callers pass a non-empty list, so first() and last() do not throw.
        val sorted = plans.sortedBy { it.unitsIncluded() }
        val min = sorted.first().unitsIncluded()
        val max = sorted.last().unitsIncluded()

        info.setCurrentPlan(current)
        info.setPlans(sorted)
        info.setUnitsMinimum(min)
        info.setUnitsMaximum(max)
      }

      val plansJson: List<ApiContractPlan.Plan> = response.plans().map { it.element() }
      val plans = plansJson.map { createPlan(it) }

      val clientData = response.clientData()
      // unidadesPlanActual is the unit count used to find the current plan among the API plans.
      val units = PhpInt.safeGet(clientData.element().unidadesPlanActual())

      // The first plan with equal units wins, and any duplicates stay in the list. deliver returns
      // Unit, which is non-null, so the run block only runs when nothing matched.
      plans
          .firstOrNull { it.unitsIncluded() == units }
          ?.let { deliver(it, plans) }

          // not found and not expected
          ?: run {
            // With units 25 and plans [10, 20, 30], the message reads "currentPlanUnits:25,
            // planUnits:[10, 20, 30]". The plan list here is in API order, not sorted.
            CrashManager.trackNonFatal(ChangePlanMissingPlan(units, plans.map { it.unitsIncluded() }))
            // Only the units and the total price are set on this made-up plan. Its description,
            // regular price and discount are not set here.
            val plan = ContractPlan()
            plan.setUnitsIncluded(units)
            plan.setPriceTotal(clientData.element().precioPlanActual())
            deliver(plan, plans + plan)
          }
    }

    fun createPlan(plan: ApiContractPlan.Plan): ContractPlan = ContractPlan().also { contractPlan ->
      plan.discountLabel()
          .takeUnless { TextUtils.isEmpty(it) }
          ?.let { contractPlan.setDiscount(ContractPlan.Discount(it, plan.discountValue())) }
      contractPlan.setDescription(plan.description())
      contractPlan.setPriceRegular(plan.priceRegular())
      contractPlan.setPriceTotal(plan.priceTotal())
      contractPlan.setUnitsIncluded(plan.unitsIncluded())
      contractPlan.setMostrarPrecioOficial(PhpBool.safeGet(plan.mostrarPrecioOficial()))
    }

    fun createHasDiscount() =
        PhpBool.safeGet(response.clientData().element().hasDiscount())

    fun createHasPendingInvoices() =
      PhpBool.safeGet(response.hasPendingInvoices())
  }

  /**
   * This is only built as a report payload for trackNonFatal and is never thrown.
   */
  private class ChangePlanMissingPlan(currentPlanUnits: Int, planUnits: List<Int>) :
    Throwable("currentPlanUnits:$currentPlanUnits, planUnits:$planUnits")
}
