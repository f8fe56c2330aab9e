/*
 * Flow collector that writes each state it receives straight into the view model's _uiState.
 */
package com.telbelia.faxgo.ui.activity

import kotlinx.coroutines.flow.FlowCollector

class GenerateTiffPathCollector(private val model: NewFaxViewModel): FlowCollector<NewFaxUiState<*>> {

    override suspend fun emit(value: NewFaxUiState<*>) {
        model._uiState.value = value
    }
}
