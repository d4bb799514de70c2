// Stand-in for Material Popup Menu's DSL (library not served here): popupMenu { section { item {
// labelRes = ...; callback = { ... } } } } builds a MaterialPopupMenu of labelled items.
package com.github.zawadz88.materialpopupmenu

fun popupMenu(init: MaterialPopupMenuBuilder.() -> Unit): MaterialPopupMenu {
    val builder = MaterialPopupMenuBuilder()
    builder.init()
    val popupMenu = MaterialPopupMenu()
    // An empty menu passes here, whereas the library's builder throws when no section was added.
    builder.sections.forEachIndexed { sectionIndex, section ->
        for (item in section.items) {
            popupMenu.addItem(sectionIndex, item.labelRes, item.callback)
        }
    }
    return popupMenu
}

class MaterialPopupMenuBuilder {
    internal val sections = ArrayList<SectionHolder>()

    fun section(init: SectionHolder.() -> Unit) {
        val section = SectionHolder()
        section.init()
        sections.add(section)
    }

    class SectionHolder {
        internal val items = ArrayList<ItemHolder>()

        fun item(init: ItemHolder.() -> Unit) {
            val item = ItemHolder()
            item.init()
            items.add(item)
        }
    }

    class ItemHolder {
        var labelRes: Int = 0
        var callback: () -> Unit = {}
    }
}
