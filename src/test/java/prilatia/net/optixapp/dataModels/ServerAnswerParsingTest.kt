package prilatia.net.optixapp.dataModels

import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Models built from the server's answers, as the app parses them. */
@RunWith(RobolectricTestRunner::class)
class ServerAnswerParsingTest {

    @Test
    fun imageAnswerGivesSizesAndAnEmptyArrayGivesNoImage() {
        val gson = GsonBuilder()
                .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                .excludeFieldsWithoutExposeAnnotation()
                .registerTypeAdapter(Image::class.java, Image.Deserializer())
                .create()
        val image = gson.fromJson("""{"large":"https://img.example/l.png","thumb":""}""", Image::class.java)
        assertTrue(image.hasLarge())
        assertEquals(false, image.hasThumb())
        assertEquals(false, image.hasXLarge())
        assertNull(gson.fromJson("[]", Image::class.java))
    }

    @Test
    fun paymentMethodsTellCardsFromBankAccounts() {
        val card = PaymentMethod(JSONObject("""{"pm_id":7,"type_id":1,"card_type":"american express","last_four_digits":"0005","is_default":1}"""))
        assertEquals(PaymentMethod.CardType.AMEX, card.type)
        assertEquals("0005", card.last4)
        assertTrue(card.defaultCard)

        val bank = PaymentMethod(JSONObject("""{"pm_id":8,"type_id":2,"account_type":"checking","account_number_display_digits":"6789","main":0,"is_default":1}"""))
        assertEquals("Checking account", bank.typeName)
        assertEquals(PaymentMethod.CardType.UNKNOWN, bank.type)
        assertEquals("6789", bank.last4)
        assertEquals(false, bank.defaultCard)
    }
}
