/*
 * Loads the language model the settings select (ModelReloadScheduler queues it after a download):
 * the process's LocalLlmManager loads it as waitUntilReady would. Fails when the file is missing.
 */
package com.ixvenix.psyclock.phone.llama

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import unnamed.LlmProvider

class ModelReloadWorker(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {
    override suspend fun doWork(): Result {
        val llm = LlmProvider.getInstance(applicationContext).llm
        val name = llm.getAppSettings().modelFilename.value as String
        return if (llm.loadModelIfNeeded(name, name, llm.threadCount(), llm.buildConfig())) Result.success() else Result.failure()
    }
}
