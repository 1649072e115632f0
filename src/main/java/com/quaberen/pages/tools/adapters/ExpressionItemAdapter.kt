/*
 * Shows a fixed list of musical expression terms. Each row holds a term and its Chinese meaning.
 * The list is built inside the adapter, so the caller supplies only a context for inflating rows.
 * The row count follows the list's size, and each row reads its entry directly by position.
 */
package com.quaberen.pages.tools.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.quaberen.databinding.LayoutExpressionItemBinding

class ExpressionItemAdapter(
    val context: Context
) : RecyclerView.Adapter<ExpressionItemAdapter.ViewHolder>() {
    /**
     * Each Triple holds the term, its Chinese meaning and a short marking string. Rows appear in
     * the order the entries are listed here. The list is mutable and belongs to this adapter
     * instance.
     */
    val list = mutableListOf(
        Triple("Alla marcia", "进行曲风格", "ppp"),
        Triple("Allargando", "渐慢并渐强", "ppp"),
        Triple("Appassionate", "热情地", "ppp"),
        Triple("Agitato", "激动地", "ppp"),
        Triple("Animato", "生气勃勃地", "pp"),
        Triple("Brillante", "辉煌地", "p"),
        Triple("Brioso", "充满活力地", "p"),
        Triple("Comodo", "自在地", "p"),
        Triple("Con fuoco", "火热地", "p"),
        Triple("Calm", "平静地", "p"),
        Triple("Cantabile", "如歌地", "p"),
        Triple("Con spirito", "有精神地", "p"),
        Triple("Deciso", "坚定地", "p"),
        Triple("Doice", "柔和地", "p"),
        Triple("Dolente", "怨诉地", "p"),
        Triple("Energico", "精力充沛地", "p"),
        Triple("Fantastico", "幻想地", "p"),
        Triple("Grave", "沉重地", "p"),
        Triple("Grazioso", "优雅地", "p"),
        Triple("Giocoso", "嬉戏地", "p"),
        Triple("Leggiero", "轻巧地", "p"),
        Triple("Largamente", "宽广地", "p"),
        Triple("Maestoso", "庄严地", "p"),
        Triple("Marcato", "强调", "p"),
        Triple("Mesto", "忧伤地", "p"),
        Triple("Nobilmente", "高雅地", "p"),
        Triple("Pathetic", "悲怆地", "p"),
        Triple("Passionate", "热情洋溢地", "p"),
        Triple("Pastoral", "田园地", "p"),
        Triple("Risoluto", "果断地", "p"),
        Triple("Rubato", "节奏自由", "p"),
        Triple("Semplice", "朴素地", "p"),
        Triple("Sempre", "继续地", "p"),
        Triple("Sentimento", "多愁善感地", "p"),
        Triple("Sostenuto", "持续地", "p"),
        Triple("Vivace", "活泼地", "p"),
        Triple("Scherzando", "幽默地", "p"),
        Triple("Spirito", "精神饱满地", "p"),
        Triple("Tranquillo", "tranquillo", "p")
    )

    /**
     * The count is read from the list each time it is asked for, so the list's current size sets
     * how many rows exist.
     */
    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        return holder.bindData(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = LayoutExpressionItemBinding.inflate(LayoutInflater.from(context), parent, false)
        return ViewHolder(binding)
    }

    inner class ViewHolder(val binding: LayoutExpressionItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bindData(position: Int) {
            // The position indexes the list directly, so it must lie between 0 and the list size
            // minus one, as RecyclerView supplies it.
            val data = list[position]
            // The binding order is the reverse of the Triple's order: the second element (the
            // meaning) goes to chName, and the first element (the term) goes to enName.
            binding.chName.text = data.second
            binding.enName.text = data.first
        }
    }
}
