package billing

import ixvelio.app.magiccut.repository.SubscriptionRepository
import kotlinx.coroutines.CoroutineScope
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import kotlin.coroutines.Continuation

/** Answers whether the user has a premium subscription (a coroutine body for `runBlocking`). */
@Suppress("UNUSED_PARAMETER")
class IsPremiumCheck(completion: Continuation<*>?) : suspend (CoroutineScope) -> Boolean, KoinComponent {

    private val subscriptionRepository: SubscriptionRepository by inject()

    override suspend fun invoke(scope: CoroutineScope): Boolean = subscriptionRepository.isPremium()
}
